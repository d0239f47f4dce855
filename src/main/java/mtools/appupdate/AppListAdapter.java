/*
 * Backs the app list on the UpdateForDownLoadedApp screen and lets it be narrowed by a name
 * prefix. It keeps two lists: allApps, the fixed source for filtering, and displayedApps, which
 * getCount, getItem and getView read. The filter builds its matches on a background thread.
 * publishResults then swaps displayedApps and toggles that activity's emptyView and listView, so
 * the context must be an UpdateForDownLoadedApp. Each row's button, and a tap anywhere on the row,
 * opens DownLoadAppDetails for that package when a network is connected.
 */
package mtools.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.quantum.supdate_pro.R;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter implements Filterable {

    /**
     * Rows are drawn from this list. Filter results and updateList replace it, and it is changed
     * in place only by the clear on an empty result.
     */
    private List<AppEntry> displayedApps;
    /**
     * Unfiltered copy made at construction. Every filter pass searches this list, so an earlier
     * query never narrows a later one.
     */
    private List<AppEntry> allApps;
    private Context context;
    /**
     * Rebuilt on every filtering pass and handed to publishResults as the result list.
     */
    private ArrayList<AppEntry> filteredApps;
    /**
     * Screen mode. It chooses the row button label and is passed to DownLoadAppDetails as the
     * "type" extra.
     */
    private String type;
    public AppListAdapter(Context context, List<AppEntry> apps, String type) {
        this.context = context;
        // Both lists are new ArrayLists, so later adds or removes on the caller's list don't reach
        // the adapter; the AppEntry objects themselves are shared.
        this.displayedApps = new ArrayList<>(apps);
        this.allApps = new ArrayList<>(apps);
        this.type = type;
    }
    /**
     * True only when an active network exists and reports connected. It is checked at click time,
     * not when the row is bound.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();

    }

    @Override
    public int getCount() {
        return displayedApps.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                filteredApps = new ArrayList<>();

                if (constraint == null || constraint.length() == 0) {
                    // No filtering needed, return the original list
                    results.count = allApps.size();
                    results.values = allApps;
                } else {
                    // Filter apps based on the query
                    String filterPattern = constraint.toString().toLowerCase();
                    // Matches by case-insensitive name prefix: the query "ch" keeps "Chrome" and
                    // "chess" but not "Google Chrome". A null name becomes the text "null" through
                    // String.valueOf.
                    for (int i = 0; i < allApps.size(); i++) {
                        String appName = String.valueOf(allApps.get(i).getName()).toLowerCase();
                        if (appName.startsWith(filterPattern)) {
                            // Each match is a new AppEntry that copies name, APK size, timestamp,
                            // install date, package name and icon. Order, byte size and version
                            // stay at their defaults.
                            AppEntry appEntry = new AppEntry();
                            appEntry.setName(allApps.get(i).getName());
                            appEntry.setApkSize(allApps.get(i).getApkSize());
                            appEntry.setTimestamp(allApps.get(i).getTimestamp());
                            appEntry.setInstallDate(allApps.get(i).getInstallDate());
                            appEntry.setPackageName(allApps.get(i).getPackageName());
                            appEntry.setIcon(allApps.get(i).getIcon());
                            filteredApps.add(appEntry);
                            // Count and values are set only when something matches. With no match
                            // they stay 0 and null, which publishResults treats as the empty case.
                            results.count = filteredApps.size();
                            results.values = filteredApps;
                        }
                    }
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Both conditions hold only for a query with no match, because the full-list path
                // always sets values. An empty source list with an empty query takes the else
                // branch instead and shows an empty listView rather than emptyView.
                if (results.values == null && results.count <= 0){
                    ((UpdateForDownLoadedApp)context).emptyView.setVisibility(View.VISIBLE);
                    ((UpdateForDownLoadedApp)context).listView.setVisibility(View.GONE);
                    displayedApps.clear();
                    notifyDataSetChanged();
                }else {
                    // The cast holds because values is always allApps or filteredApps, both
                    // ArrayLists. updateList then copies it, so displayedApps never stays aliased
                    // to allApps.
                    displayedApps = (ArrayList<AppEntry>) results.values;
                    updateList(displayedApps);
                    ((UpdateForDownLoadedApp)context).emptyView.setVisibility(View.GONE);
                    ((UpdateForDownLoadedApp)context).listView.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return displayedApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    /**
     * Always 1, so getView always takes the list branch below.
     */
    public int getItemViewType(int position) {
        return 1;
    }
    /**
     * A single view type, matching the constant from getItemViewType.
     */
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        if (viewType == 1) // View List
        {
            System.out.println("checking viewType List");
            UpdateViewHolder holder;
            // On first use, inflates a row and caches its views in a holder. Recycled rows reuse
            // the holder stored in their tag.
            if (convertView == null) {
                holder = new UpdateViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.updatedownloadedapplistview, parent, false);
                holder.icon = convertView.findViewById(R.id.iconList);
                holder.name = convertView.findViewById(R.id.listViewAppDisplay);
                holder.size = convertView.findViewById(R.id.listViewApkSize);
                holder.date = convertView.findViewById(R.id.listViewInstallationDate);
                holder.button = convertView.findViewById(R.id.listViewClickUpdate);
                holder.layout = convertView.findViewById(R.id.holeLayoutClick);
                convertView.setTag(holder);
            } else {
                holder = (UpdateViewHolder) convertView.getTag();
            }

            holder.icon.setImageDrawable(displayedApps.get(position).getIcon());
            holder.name.setText(displayedApps.get(position).getName());
            holder.size.setText(String.valueOf(displayedApps.get(position).getApkSize()));
            holder.date.setText(displayedApps.get(position).getInstallDate());
            // All four recognised types set the same update_now label. Any other type keeps the
            // button text from the layout.
            if (type.equalsIgnoreCase("Update_Found")){
                System.out.println("here is button text change "+type);
                holder.button.setText(context.getString(R.string.update_now));
            }else if (type.equalsIgnoreCase("Tenative_Update")){
                System.out.println("here is button text change "+type);
                holder.button.setText(context.getString(R.string.update_now));
            }else if (type.equalsIgnoreCase("Fix_Update")){
                System.out.println("here is button text change "+type);
                holder.button.setText(context.getString(R.string.update_now));
            }else if (type.equalsIgnoreCase("_key_notification")){
                System.out.println("here is button text change "+type);
                holder.button.setText(context.getString(R.string.update_now));

            }

            // Listeners are reset on every bind, so a recycled row opens the package at its
            // current position. Request code 74 lets the hosting activity recognise the result,
            // and the cast requires the context to be an Activity.
            holder.button.setOnClickListener(v -> {
                    if(isNetworkConnected())
                    {
                        Intent intent = new Intent(context,DownLoadAppDetails.class);
                        intent.putExtra("PackageName",displayedApps.get(position).getPackageName());
                        intent.putExtra("type",type);
                        System.out.println("package name is here "+ displayedApps.get(position).getPackageName());
                        ((Activity)context).startActivityForResult(intent,74);
                    }
                    else
                    {
                        Toast.makeText(context, R.string.internetConnetion , Toast.LENGTH_SHORT).show();
                    }

            });
            // A tap anywhere on the row does the same as the button, minus the log line.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(isNetworkConnected())
                    {
                        Intent intent = new Intent(context,DownLoadAppDetails.class);
                        intent.putExtra("PackageName",displayedApps.get(position).getPackageName());
                        intent.putExtra("type",type);
                        ((Activity)context).startActivityForResult(intent,74);
                    }
                    else
                    {
                        Toast.makeText(context, R.string.internetConnetion , Toast.LENGTH_SHORT).show();
                    }





                }
            });
        }
        return convertView;
    }
    /**
     * Replaces displayedApps with a copy of the given list and redraws. allApps is untouched, so
     * the next filter still searches the full original list.
     */
    public void updateList(List<AppEntry> updatedApps) {
        displayedApps = new ArrayList<>(updatedApps);
        notifyDataSetChanged();
    }
    /**
     * Per-row cache of view lookups, stored in the row view's tag so findViewById runs once per
     * inflated row.
     */
    private static class UpdateViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView size;
        private TextView date;
        private Button button;
        private RelativeLayout layout;
    }


}
