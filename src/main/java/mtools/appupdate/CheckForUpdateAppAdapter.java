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

/**
 * Shows one row per AppDetail: icon, name, size and install date. The list is kept by reference,
 * not copied, so changes to it appear once the view redraws.
 */
public class CheckForUpdateAppAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    private List<AppDetail> arrayLists;
    private ArrayList<String> arrayList;

    public CheckForUpdateAppAdapter(Context context, List<AppDetail> arrayLists) {
        this.context = context;
        this.arrayLists = arrayLists;
    }

    @Override
    public int getCount() {
        return arrayLists.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Child views are inflated and looked up only for a new row. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.checkforupdateappview, parent, false);

            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iconImage);
            viewHolder.AppName = (TextView) convertView.findViewById(R.id.listAppName);
            viewHolder.ApkSize = (TextView) convertView.findViewById(R.id.listApkSize);
            viewHolder.AppDate = (TextView) convertView.findViewById(R.id.listInstallAppDate);
            viewHolder.button = (Button) convertView.findViewById(R.id.listUpdateButton);
            viewHolder.pkgName = (TextView) convertView.findViewById(R.id.listAppName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, because a recycled row still shows the previous item's
        // values.
        viewHolder.icon.setImageDrawable(arrayLists.get(position).getImage());
        viewHolder.AppName.setText(arrayLists.get(position).getAppName());
        viewHolder.ApkSize.setText(arrayLists.get(position).getAppSize());
        viewHolder.AppDate.setText(arrayLists.get(position).getInstallDate());

        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView ApkSize, AppName, AppDate, pkgName;
        Button button;
    }


}
