/*
 * Fills the home screen grid with tiles. The tile count and the text come from the mainActivity
 * and mainActivity2 string arrays, and icons and colours are picked by position. getView inflates
 * a row once and keeps its child views in a ViewHolder stored as the view's tag. Recycled rows
 * then skip the lookups and only get new text, icon and colours. getItem and getItemId both return
 * the position itself.
 */
package mtools.appupdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.quantum.supdate_pro.R;

public class HomeGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] titles, subtitles;
    /**
     * Indexed by tile position, so this order must match the order of the title and subtitle
     * arrays.
     */
    private int[] iconIds = {R.drawable.update100, R.drawable.download100, R.drawable.android100,
            R.drawable.phone100,R.drawable.setting100,R.drawable.moreapp100};

    private Context context;
    public HomeGridAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.titles = context.getResources().getStringArray(R.array.mainActivity);
        this.subtitles =context.getResources().getStringArray(R.array.mainActivity2);
    }

    @Override
    public int getCount() {
        // The count follows the titles array only. The subtitles array and iconIds are read at the
        // same positions, so they need at least as many entries.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private static class ViewHolder{
        private TextView titleView,subtitleView;
        private ImageView iconView;
        private LinearLayout backgroundView;
        private CardView cardView;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println("viewType LIST VIEW");
        ViewHolder holder;
        View item;
        if(convertView==null){
            holder = new ViewHolder();
            // Passing a null parent means layout params declared on the row's root element are not
            // applied by the inflater.
            item = inflater.inflate(R.layout.homefrag_row,null);
            holder.titleView = item.findViewById(R.id.text);
            holder.subtitleView = item.findViewById(R.id.text2);
            holder.iconView = item.findViewById(R.id.image);
            holder.backgroundView =item.findViewById(R.id.backgrndclr);
            holder.cardView = item.findViewById(R.id.cardviewid);
            // Keeping the holder in the tag lets the else branch reuse the looked-up child views
            // from a recycled row.
            item.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
            item = convertView;
        }
        // Each case paints the card and the background with the same colour resource and binds the
        // text and icon at that index. A position outside 0 to 5 matches no case, so a recycled
        // row would keep what it last showed.
        switch (position){
            case 0:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon2));
                holder.backgroundView.setBackgroundResource(R.color.icon2);
                holder.titleView.setText(titles[position]);
                holder.subtitleView.setText(subtitles[position]);
                holder.iconView.setImageResource(iconIds[position]);
                break;
            case 1:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon1));
                holder.backgroundView.setBackgroundResource(R.color.icon1);
                holder.titleView.setText(titles[position]);
                holder.subtitleView.setText(subtitles[position]);
                holder.iconView.setImageResource(iconIds[position]);
                break;
            case 2:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon4));
                holder.backgroundView.setBackgroundResource(R.color.icon4);
                holder.titleView.setText(titles[position]);
                holder.subtitleView.setText(subtitles[position]);
                holder.iconView.setImageResource(iconIds[position]);
                break;
            case 3:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon3));
                holder.backgroundView.setBackgroundResource(R.color.icon3);
                holder.titleView.setText(titles[position]);
                holder.subtitleView.setText(subtitles[position]);
                holder.iconView.setImageResource(iconIds[position]);
                break;
            case 4:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon6));
                holder.backgroundView.setBackgroundResource(R.color.icon6);
                holder.titleView.setText(titles[position]);
                holder.subtitleView.setText(subtitles[position]);
                holder.iconView.setImageResource(iconIds[position]);
                break;
            case 5:
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.icon5));
                holder.backgroundView.setBackgroundResource(R.color.icon5);
                holder.titleView.setText(titles[position]);
                holder.subtitleView.setText(subtitles[position]);
                holder.iconView.setImageResource(iconIds[position]);
                break;
        }


        return item;
    }

}
