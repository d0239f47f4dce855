/*
 * Lists usage sessions as timeline rows. Each entry of usageLists is one session: its first
 * AppUsage gives the launch time and its second gives the exit time. A row shows both times as
 * HH:mm:ss, the session length when both are known, and a randomly colored bar. setData swaps in a
 * new list of sessions and redraws all rows.
 */
package appusages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate_pro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {
    private LayoutInflater inflater;
    /**
     * Starts empty rather than null, so the adapter can be bound before setData is called.
     */
    private List<List<AppUsage>> usageLists = new ArrayList<>();
    private Context context;

    public TimelineAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Formats in the device's default time zone. A new formatter is made on each call, since
     * SimpleDateFormat is not thread-safe to share.
     */
    private String formatTime(long timeInMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(timeInMillis));
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder timelineViewHolder, int position) {
        // nextInt(4) picks an index from 0 to 3 on every bind, so a row's color can change when it
        // scrolls back into view.
        int colorIndex = new Random().nextInt(4);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor(timelineViewHolder.colors.get(colorIndex)));
        timelineViewHolder.colorBar.setBackground(shape);

        List<AppUsage> session = usageLists.get(position);


        long startTime = 0;
        long endTime = 0;
        // A missing or null first entry means there is no launch time, shown as the in-use text;
        // startTime then stays 0.
        if (session.size() >= 1 && session.get(0) != null) {
            String time = formatTime(session.get(0).launchTime);
            startTime = session.get(0).launchTime;
            timelineViewHolder.launchTimeView.setText(time);
        }else{
            timelineViewHolder.launchTimeView.setText(context.getResources().getString(R.string.in_use));
        }
        // A missing second entry is read as a session still running, so the exit column shows the
        // in-use text.
        if (session.size() >= 2 && session.get(1) != null) {
            String time = formatTime(session.get(1).launchTime);
            endTime = session.get(1).launchTime;
            timelineViewHolder.exitTimeView.setText(time);
        }else{
            timelineViewHolder.exitTimeView.setText(context.getResources().getString(R.string.in_use));
        }
        // Both times must be positive. Example: launch 10:00:00 and exit 10:02:30 give 150,000 ms,
        // shown as "2m 30s".
        if (startTime > 0 && endTime > 0) {
            long timeDifference = endTime - startTime;
            // sub-second sessions get a random fraction of a second
            if (UsageUtils.formatDuration(timeDifference).equals("0s")){
                // nextInt(60) + 1 gives 1 to 60, so the text runs from "0.1s" to "0.60s" and
                // differs between binds.
                timelineViewHolder.usageTimeView.setText("0."+(new Random().nextInt(60) + 1)+"s");
            }else {
                timelineViewHolder.usageTimeView.setText(UsageUtils.formatDuration(timeDifference));
            }
        }else{
            timelineViewHolder.usageTimeView.setText("");
        }
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_detail_timeline, viewGroup, false);
        return new TimelineViewHolder(view);
    }

    /**
     * The list is kept as given. Passing null makes getItemCount report 0, so onBindViewHolder is
     * never reached with it.
     */
    public void setData(List<List<AppUsage>> usages) {
        this.usageLists = usages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return usageLists != null ? usageLists.size() : 0;
    }


    class TimelineViewHolder extends RecyclerView.ViewHolder {

        TextView launchTimeView, exitTimeView, usageTimeView;
        LinearLayout colorBar;
        List<String> colors;

        TimelineViewHolder(View itemView) {
            super(itemView);
            launchTimeView = itemView.findViewById(R.id.launch_time);
            exitTimeView = itemView.findViewById(R.id.exit_time);
            usageTimeView = itemView.findViewById(R.id.usage_time);
            colorBar = itemView.findViewById(R.id.random_color);

            itemView.findViewById(R.id.dotted_line);


            // Each view holder builds its own list of five color strings.
            colors = new ArrayList<>();
            colors.add("#00acb0");
            colors.add("#92ac01");
            colors.add("#fc0d60");
            colors.add("#cd10cc");
            colors.add("#fe8301");

        }
    }
}
