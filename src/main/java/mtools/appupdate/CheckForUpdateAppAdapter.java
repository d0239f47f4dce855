/*
 * Binds a list of AppDetail items to checkforupdateappview rows for a list view. getView inflates
 * a row only when no recycled view is offered. It caches the row's child views in a ViewHolder
 * stored as the view's tag, then writes the icon, name, size and install date of the item at that
 * position. The adapter keeps the caller's list by reference, so count and rows always read the
 * list's current contents.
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

import java.util.ArrayList;
import java.util.List;

public class CheckForUpdateAppAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    private List<AppDetail> apps;
    private ArrayList<String> arrayList;

    public CheckForUpdateAppAdapter(Context context, List<AppDetail> apps) {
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.checkforupdateappview, parent, false);

            viewHolder.icon = convertView.findViewById(R.id.iconImage);
            viewHolder.AppName = convertView.findViewById(R.id.listAppName);
            viewHolder.ApkSize = convertView.findViewById(R.id.listApkSize);
            viewHolder.AppDate = convertView.findViewById(R.id.listInstallAppDate);
            viewHolder.button = convertView.findViewById(R.id.listUpdateButton);
            // pkgName is looked up by the same id as AppName, so both fields hold the one name
            // TextView.
            viewHolder.pkgName = convertView.findViewById(R.id.listAppName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on every call, for new and recycled rows alike, so a reused row never keeps
        // the previous item's icon or text; the button and pkgName are not bound here.
        viewHolder.icon.setImageDrawable(apps.get(position).getImage());
        viewHolder.AppName.setText(apps.get(position).getAppName());
        viewHolder.ApkSize.setText(apps.get(position).getAppSize());
        viewHolder.AppDate.setText(apps.get(position).getInstallDate());

        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView ApkSize, AppName, AppDate, pkgName;
        Button button;
    }


}
