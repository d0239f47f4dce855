/*
 * Shows installed apps as updatedownloadedapplistview rows and opens a details screen for a tapped
 * row. The constructor inserts "demo" placeholder rows into the given list. getView binds each row
 * and attaches click handlers that check connectivity before launching DownLoadAppDetails for the
 * row's package. The filter builds prefix matches from sourceApps on the filter's worker thread.
 * publishResults then swaps the result list into dataList, so dataList and sourceApps are the same
 * object until a search or setListMenu replaces dataList.
 */
package mtools.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.quantum.supdate_pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed-app list with a case-insensitive name-prefix filter. Searches read sourceApps, which is the
 * same list object the constructor received. The placeholder rows inserted below therefore land in
 * the caller's list and are searched too.
 */
public class DownloadedAppListViewAdapter extends BaseAdapter implements Filterable {
    /**
     * The list currently drawn; count, items and click targets all read it, so a row's click acts
     * on whatever sits at that position after the latest filter or setListMenu.
     */
    private List<AppDetail> dataList;
    private LayoutInflater inflater;

    private Context context;
    private String type;

    private List<AppDetail> sourceApps;

    /**
     * Rebuilt as a new list on each non-empty search, so a result list already handed to dataList
     * is never changed by a later search.
     */
    private ArrayList<AppDetail> searchList;

    private PackageManager packageManager;


    public DownloadedAppListViewAdapter(Context context, List<AppDetail> appDetails, String type) {
        this.context = context;
        this.dataList = appDetails;
        this.sourceApps = appDetails;
        this.type = type;

        // insert placeholder rows at position 6 and every tenth position after 10
        for (int i = 0; i < this.dataList.size(); i++) {
            if (i != 0) {
                // && binds tighter than ||, so this is "i is 6, or i is a multiple of ten above
                // 10", and 10 itself is skipped. The loop re-reads size after each insert: with 25
                // apps a row goes in at 6 (size 26) and at 20 (size 27), and the walk ends before
                // reaching 30.
                if (i == 6 || (i % 10) == 0 && i > 10) {
                    AppDetail details = new AppDetail();

                    details.setAppName("demo");
                    details.setInstallDate("demo");
                    details.setAppSize("demo");
                    details.setPkgName("demo");
                    // Placeholders use the app's own icon and a length of 1, with "demo" in every
                    // text field.
                    details.setImage(context.getResources().getDrawable(R.drawable.app_icon100));
                    details.setApklength(1L);
                    details.setVersion("demo");
                    // Inserting at i moves the real item at i to i + 1, where the next pass finds
                    // it without a match, so no real item is replaced. The given list has to
                    // support add at an index.
                    this.dataList.add(i, details);
                }
            }
        }

    }

    /**
     * Replaces the displayed list and redraws. sourceApps is left untouched, so later searches still
     * read the constructor's list.
     */
    public void setListMenu(List<AppDetail> apks) {
        this.dataList = apks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so the same app gets a different id once a search shrinks or
        // reorders dataList.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        getItemViewType(position);

        System.out.println("checking viewType List");
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.updatedownloadedapplistview, parent, false);
            viewHolder.imageView = convertView.findViewById(R.id.iconList);
            viewHolder.appName = convertView.findViewById(R.id.listViewAppDisplay);
            // appUpdate and appUpdateButton are found by the same id, so both refer to the one
            // update button.
            viewHolder.appUpdate = convertView.findViewById(R.id.listViewClickUpdate);
            viewHolder.apkSize = convertView.findViewById(R.id.listViewApkSize);
            viewHolder.installDate = convertView.findViewById(R.id.listViewInstallationDate);
            viewHolder.appUpdateButton = convertView.findViewById(R.id.listViewClickUpdate);
            viewHolder.layout = convertView.findViewById(R.id.holeLayoutClick);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.imageView.setImageDrawable(dataList.get(position).getImage());
        viewHolder.appName.setText(dataList.get(position).getAppName());
        viewHolder.apkSize.setText(String.valueOf(dataList.get(position).getAppSize()));
        viewHolder.installDate.setText(dataList.get(position).getInstallDate());

        // type is fixed by the constructor, so every row gets the same label; for any other type
        // the text from the layout stays.
        if (type.equalsIgnoreCase("Update Found")) {
            System.out.println("here is button text change " + type);
            viewHolder.appUpdateButton.setText("UPDATE NOW");

        }
        // Listeners are set again on each bind and capture this call's position, so a recycled row
        // opens the item now at that position in dataList. context must be an Activity for the
        // cast, and the details screen's result returns to that Activity with request code 74.
        viewHolder.appUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnected()) {
                    Intent intent = new Intent(context, DownLoadAppDetails.class);
                    intent.putExtra("PackageName", dataList.get(position).getPkgName());
                    System.out.println("package name is here " + dataList.get(position).getPkgName());
                    ((Activity) context).startActivityForResult(intent, 74);
                } else {
                    Toast.makeText(context, R.string.internetConnetion, Toast.LENGTH_SHORT).show();
                }
            }
        });

        //onclick listner on hole row
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the button's handler, so a tap on the button and a tap
                // elsewhere on the row lead to the same screen.
                if (isInternetConnected()) {
                    Intent intent = new Intent(context, DownLoadAppDetails.class);
                    intent.putExtra("PackageName", dataList.get(position).getPkgName());
                    System.out.println("package name is here " + dataList.get(position).getPkgName());
                    ((Activity) context).startActivityForResult(intent, 74);
                } else {
                    Toast.makeText(context, R.string.internetConnetion, Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }


    private class ViewHolder {
        private ImageView imageView;

        private TextView appName, apkSize, installDate, appUpdate, version;
        private LinearLayout layout;
        private Button appUpdateButton;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. Android's Filter runs performFiltering off the UI
        // thread and then publishResults on the UI thread, which is why the list swap and notify
        // happen in publishResults.
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                System.out.println("constraint " + constraint);
                System.out.println("here if the final result value " + results.values);
                System.out.println("here is final  result count " + results.count);

                System.out.println("here is the final count " + results.count);

                // values and count are set only when a name matches, so a search with no hits
                // lands here. A new empty list is shown, so sourceApps, the search source, keeps its
                // rows.
                if (results.values == null && results.count <= 0) {
                    dataList = new ArrayList<>();
                    notifyDataSetChanged();
                    System.out.println("here is the final count array " + dataList.size());
                } else {
                    // For an empty query, values is sourceApps itself, so this cast needs the
                    // constructor's list to be an ArrayList; afterwards dataList and sourceApps
                    // are again the same object.
                    dataList = (ArrayList<AppDetail>) results.values;
                    setListMenu(dataList);

                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                System.out.println("here is the final 0432 " + constraint);
                FilterResults filterResults = new FilterResults();
                // Created before the branch, but only the non-empty query path fills it.
                searchList = new ArrayList<>();
                // An empty query hands back the whole source list, sourceApps, so the full list shows
                // again after an earlier search.
                if (constraint == null || constraint.length() == 0) {
                    System.out.println("here is the final 0432  if ");
                    filterResults.count = sourceApps.size();
                    filterResults.values = sourceApps;

                } else {
                    System.out.println("here is the final 0432  else " + constraint + "  " + dataList.size());
                    // The query is lower-cased once, and each name is lower-cased before
                    // comparing. For example, the query "Ch" becomes "ch", and "Chrome" matches
                    // because "chrome" starts with "ch".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < sourceApps.size(); i++) {
                        System.out.println("here is the final dummy" + sourceApps.size());
                        String data = String.valueOf(sourceApps.get(i).getAppName());
                        if (data.toLowerCase().startsWith(constraint.toString())) {
                            // Each match is a new AppDetail carrying name, size, length, install
                            // date, package and image; version is not copied onto it.
                            AppDetail appListObject = new AppDetail();
                            appListObject.setAppName(sourceApps.get(i).getAppName());
                            appListObject.setAppSize(sourceApps.get(i).getAppSize());
                            appListObject.setApklength(sourceApps.get(i).getApklength());
                            appListObject.setInstallDate(sourceApps.get(i).getInstallDate());
                            appListObject.setPkgName(sourceApps.get(i).getPkgName());
                            appListObject.setImage(sourceApps.get(i).getImage());
                            searchList.add(appListObject);
                            System.out.println("here is the final data " + searchList.size());

                            filterResults.count = searchList.size();
                            filterResults.values = searchList;


                        }
                    }

                }

                return filterResults;
            }

        };
    }

    //checking the internet connection
    private boolean isInternetConnected() {
        boolean connected = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // turns into false.
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            connected = true;
        }
        return connected;
    }


}
