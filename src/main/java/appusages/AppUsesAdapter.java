/*
 * Shows one RecyclerView row per AppUsage. Each row has the name, usage time, launch count, data
 * use, icon, and a bar for the app's share of the total time. The list, the total and the period
 * index arrive together through updateData, which redraws all rows; until then the adapter reports
 * no items. Tapping a row packs its usage into a UsageDataHolder and opens DownLoadAppDetails with
 * it.
 */
package appusages;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate_pro.R;

import java.util.List;

import mtools.appupdate.DownLoadAppDetails;

public class AppUsesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until updateData runs; getItemCount treats that as empty.
     */
    private List<AppUsage> appUsages;

    /**
     * Period index handed through to the detail screen on click.
     */
    private int duration;
    /**
     * Sum used as the 100% mark for each row's progress bar.
     */
    private long totalTime;

    public AppUsesAdapter(Context context) {
        this.context = context;
    }

    class AppUsageViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLayout, dataLayout;
        private View vrLayout;
        private TextView appNameView, usageView, dataUsageView;
        private ImageView iconView;
        private ProgressBar progressBar;
        private TextView launchTimeView;

        AppUsageViewHolder(View v) {
            super(v);
            itemLayout = v.findViewById(R.id.parent);
            appNameView = v.findViewById(R.id.app_name);
            usageView = v.findViewById(R.id.app_usage);
            launchTimeView = v.findViewById(R.id.app_time);
            dataUsageView = v.findViewById(R.id.app_data_usage);
            iconView = v.findViewById(R.id.app_image);
            progressBar = v.findViewById(R.id.progressBar);
            vrLayout = v.findViewById(R.id.vRL);
            dataLayout = v.findViewById(R.id.dataRL);
        }

        /**
         * The listener captures this usage and period. Holders are reused, so rebinding replaces
         * the listener with one for the new row.
         */
        void bindClick(final AppUsage appUsage, final int duration) {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the tap happens, so it gives the row's
                    // position at that moment rather than at bind time.
                    UsageDataHolder dataHolder = new UsageDataHolder(appUsage.appName, appUsage.packageName, appUsage.className, appUsage.launchTime, appUsage.totalTime, appUsage.type, appUsage.launchCount, appUsage.mobileData, appUsage.foregroundTime, appUsage.wifiData, duration, getAdapterPosition());
                    dataHolder.setPackageName(appUsage.packageName);
                    dataHolder.setAppName(appUsage.appName);
                    dataHolder.setClassName(appUsage.className);
                    dataHolder.setLaunchTime(appUsage.launchTime);
                    dataHolder.setTotalTime(appUsage.totalTime);
                    dataHolder.setType(appUsage.type);
                    dataHolder.setLaunchCount(appUsage.launchCount);
                    dataHolder.setMobileData(appUsage.mobileData);
                    dataHolder.setForegroundTime(appUsage.foregroundTime);
                    dataHolder.setWifiData(appUsage.wifiData);
                    dataHolder.setDuration(duration);
                    dataHolder.setPosition(getAdapterPosition());
                    // The detail screen receives the holder under the key "dataholder" and the
                    // source tag "AppUses" under "type"; it can only find them by these same keys.
                    Intent intent = new Intent(context, DownLoadAppDetails.class);
                    intent.putExtra("dataholder", dataHolder);
                    intent.putExtra("type", "AppUses");
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns null for a position past the end of the list; onBindViewHolder then leaves that row
     * unfilled.
     */
    private AppUsage getAppUsage(int pos) {
        if (appUsages.size() > pos) {
            return appUsages.get(pos);
        }
        return null;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show up on the next
     * bind.
     */
    public void updateData(List<AppUsage> usages, long totalTime, int duration) {
        this.appUsages = usages;
        this.totalTime = totalTime;
        this.duration = duration;
        System.out.println("AppUsesAdapter.updateData " + this.totalTime);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (appUsages != null) {
            return appUsages.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AppUsage appUsage = getAppUsage(position);

        // Done before the null check, so on Android 10 and later even an unfilled row hides these
        // two views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ((AppUsageViewHolder) holder).vrLayout.setVisibility(View.GONE);
            ((AppUsageViewHolder) holder).dataLayout.setVisibility(View.GONE);
        }

        if (appUsage != null) {
            ((AppUsageViewHolder) holder).appNameView.setText(appUsage.appName);
            ((AppUsageViewHolder) holder).usageView.setText(UsageUtils.formatDurationHm(appUsage.totalTime));
            ((AppUsageViewHolder) holder).launchTimeView.setText(appUsage.launchCount + " Time");

            // Data use is the sum of mobile and Wi-Fi bytes, shown in binary units by formatBytes;
            // below Android 6 the row shows "NA".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((AppUsageViewHolder) holder).dataUsageView.setVisibility(View.VISIBLE);

                ((AppUsageViewHolder) holder).dataUsageView.setText(UsageUtils.formatBytes(appUsage.mobileData + appUsage.wifiData));
            } else {
                ((AppUsageViewHolder) holder).dataUsageView.setVisibility(View.VISIBLE);
                ((AppUsageViewHolder) holder).dataUsageView.setText("NA");
            }

            // Percentage of the overall total, e.g. 50,000 ms of 200,000 ms gives 25. The zero
            // check avoids dividing by zero when nothing was used.
            if (totalTime > 0)
                ((AppUsageViewHolder) holder).progressBar.setProgress((int) (appUsage.totalTime * 100 / totalTime));
            else
                ((AppUsageViewHolder) holder).progressBar.setProgress(0);
            ((AppUsageViewHolder) holder).iconView.setImageDrawable(UsageUtils.getAppIcon(context, appUsage.packageName));

            ((AppUsageViewHolder) holder).bindClick(appUsage, duration);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_usage, viewGroup, false);
        return new AppUsageViewHolder(v);
    }
}
