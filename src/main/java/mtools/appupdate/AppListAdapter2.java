/*
 * Shows apps as rows with icon, name, APK size text and install date. It reads straight from the
 * list passed to the constructor, which it keeps by reference rather than copying, so the caller's
 * changes show after notifyDataSetChanged. On first use, each row is inflated from
 * checkforupdateappview and its views are cached in an AppViewHolder in the view's tag. The cached
 * views are rebound from the entry at that position on every getView call.
 */
package mtools.appupdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.quantum.supdate_pro.R;

import java.util.List;

public class AppListAdapter2 extends BaseAdapter {

    private List<AppEntry> apps;
    Context context;


    AppListAdapter2(Context context, List<AppEntry> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {

        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        // A new row is inflated only when there is no recycled view; a recycled one carries its
        // holder in the tag.
        if (convertView == null) {
            holder = new AppViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.checkforupdateappview,
                    parent, false);
            holder.icon = convertView.findViewById(R.id.iconImage);
            holder.name = convertView.findViewById(R.id.listAppName);
            holder.size = convertView.findViewById(R.id.listApkSize);
            holder.date = convertView
                    .findViewById(R.id.listInstallAppDate);
            Button button = convertView.findViewById(R.id.listUpdateButton);
            convertView.setTag(holder);

        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        // Rebinding happens on every call, so a recycled row never keeps the previous app's data.
        holder.icon.setImageDrawable(apps.get(position).getIcon());
        holder.name.setText(apps.get(position).getName());
        holder.size.setText(apps.get(position).getApkSize());
        holder.date.setText(apps.get(position).getInstallDate());

        return convertView;
    }
    private class AppViewHolder {
        ImageView icon;
        TextView name;
        TextView size;
        TextView date;
    }

}
