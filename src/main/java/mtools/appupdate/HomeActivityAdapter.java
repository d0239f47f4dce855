/*
 * Supplies the home screen's menu cards. The constructor loads the card titles, subtitles and
 * button labels from string-array resources. getCount uses the title array's length. getView gives
 * each position a fixed color, its two texts and an icon from a parallel drawable array. Rows are
 * recycled through a ViewHolder kept in each row's tag, and every bind sets all shown fields again
 * for positions 0 to 5.
 */
package mtools.appupdate;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quantum.supdate_pro.R;

public class HomeActivityAdapter extends BaseAdapter {
    private String[] text;
    private String[] text2;
    private String[] buttonText;
    /**
     * icon[position] is read for positions 0 to 5, so the order of this array decides which
     * drawable each card shows.
     */
    private int[] icon = {R.drawable.update100, R.drawable.download100, R.drawable.android100,
            R.drawable.phone100, R.drawable.setting100, R.drawable.moreapp100};
    private Context context;
    private LayoutInflater layoutInflater;
    private final int TYPE_NATIVE_LARGE = 1;
    private final int TYPE_LIST_VIEW = 0;


    public HomeActivityAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        // text2 and icon are indexed by the same position as text, so mainActivity2 needs at least
        // as many entries as mainActivity, and only the first six titles have an icon.
        text = context.getResources().getStringArray(R.array.mainActivity);
        text2 = context.getResources().getStringArray(R.array.mainActivity2);
        buttonText = context.getResources().getStringArray(R.array.button);
    }

    @Override
    public int getCount() {
        // The row count follows the mainActivity array length, while the switch in getView binds
        // only positions 0 to 5.
        return text.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than any row data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println("viewType LIST VIEW");
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.homefrag_row, null);
            // These ids come from the material library's R, not the app's R. homefrag_row
            // has to use those same ids.
            holder.text = convertView.findViewById(com.google.android.material.R.id.text);
            holder.text2 = convertView.findViewById(com.google.android.material.R.id.text2);
            holder.image = convertView.findViewById(com.google.android.material.R.id.image);
            // backgrndclr and cardviewid come from the app's own R, unlike the three ids above.
            holder.linearLayout = convertView.findViewById(R.id.backgrndclr);
            holder.cardView = convertView.findViewById(R.id.cardviewid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Each case uses one color resource for both the card and its inner layout: 0 uses icon2,
        // 1 icon1, 2 icon4, 3 icon3, 4 icon6 and 5 icon5. A position above 5 matches no case, so
        // nothing is bound and the row shows whatever the view already holds.
        switch (position) {
            case 0:
                // The card needs a resolved color int, so getColor turns the resource into one,
                // while setBackgroundResource takes the resource id directly.
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon2));
                holder.linearLayout.setBackgroundResource(R.color.icon2);
                holder.text.setText(text[position]);
                holder.text2.setText(text2[position]);
                holder.image.setImageResource(icon[position]);
                break;
            case 1:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon1));
                holder.linearLayout.setBackgroundResource(R.color.icon1);
                holder.text.setText(text[position]);
                holder.text2.setText(text2[position]);
                holder.image.setImageResource(icon[position]);
                break;
            case 2:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon4));
                holder.linearLayout.setBackgroundResource(R.color.icon4);
                holder.text.setText(text[position]);
                holder.text2.setText(text2[position]);
                holder.image.setImageResource(icon[position]);
                break;
            case 3:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon3));
                holder.linearLayout.setBackgroundResource(R.color.icon3);
                holder.text.setText(text[position]);
                holder.text2.setText(text2[position]);
                holder.image.setImageResource(icon[position]);
                break;
            case 4:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon6));
                holder.linearLayout.setBackgroundResource(R.color.icon6);
                holder.text.setText(text[position]);
                holder.text2.setText(text2[position]);
                holder.image.setImageResource(icon[position]);
                break;
            case 5:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon5));
                holder.linearLayout.setBackgroundResource(R.color.icon5);
                holder.text.setText(text[position]);
                holder.text2.setText(text2[position]);
                holder.image.setImageResource(icon[position]);
                break;

        }

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    private static class ViewHolder {
        private CardView cardView;
        private LinearLayout linearLayout;
        private TextView text;
        private TextView text2;
        private ImageView image;
        private TextView button;
    }
}
