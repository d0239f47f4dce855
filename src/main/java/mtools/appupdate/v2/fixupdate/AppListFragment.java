/*
 * Shows, in a sortable list, the apps whose package names AppPreferences holds in its update
 * array. onCreateView reads that array and, when it is not empty, starts LoadAppsTask. The task
 * looks up icon, label, APK size, first install time and version for each name off the main
 * thread. On the main thread it then saves back only the names that resolved, sorts the rows by
 * name and binds them to an AppListAdapter. The three header views re-sort the same apps list in
 * place and push it to the adapter, each flipping its own direction flag per click. readEntry
 * builds a single row the same way without the task, and formatSize serves both.
 */
package mtools.appupdate.v2.fixupdate;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quantum.supdate_pro.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mtools.appupdate.AppEntry;
import mtools.appupdate.AppListAdapter;
import mtools.appupdate.AppPreferences;

public class AppListFragment extends Fragment {
    /**
     * Rows shown by the adapter. LoadAppsTask fills this list on its worker thread, onPostExecute
     * sorts it, and the header listeners later sort it in place and pass it back through
     * updateList.
     */
    private List<AppEntry> apps;

    private AppListAdapter adapter;
    private AppPreferences store;
    /**
     * Package names whose ApplicationInfo lookup succeeded during loading. onPostExecute writes
     * them back to the store, so names that no longer resolve drop out of the saved list.
     */
    private ArrayList<String> selectedPackages;

    /**
     * Stored package list read in onCreateView; its size decides between starting the load and
     * showing the empty label.
     */
    private ArrayList<String> packageNames;
    private PackageManager packageManager = null;
    /**
     * Kept so onDestroy can cancel a load that has not finished.
     */
    private LoadAppsTask loadTask;
    private ProgressDialog progressDialog = null;

    private ListView listView;
    private TextView noAppsLabel;
    private String sourceTag = "";

    RelativeLayout dateHeader, sizeHeader, nameHeader;
    ImageView dateIcon, sizeIcon, nameIcon;
    TextView dateLabel, nameLabel, sizeLabel;
    /**
     * Per-column direction flags. When a flag is false, the next click on that header sorts
     * descending and sets it; when it is true, the click sorts ascending and clears it. A click
     * leaves the other two flags untouched, so each column keeps its own next direction.
     */
    Boolean dateSortToggle = false;
    Boolean sizeSortToggle = false;
    Boolean nameSortToggle = false;

    /**
     * Must run before LoadAppsTask finishes, because onPostExecute sets the same icons and label
     * colors that are bound here.
     */
    private void bindSortHeaders(View view) {
        dateLabel = view.findViewById(R.id.date);
        nameLabel = view.findViewById(R.id.name);
        sizeLabel = view.findViewById(R.id.size);
        dateIcon = view.findViewById(R.id.dateImg);
        sizeIcon = view.findViewById(R.id.sizeImg);
        nameIcon = view.findViewById(R.id.nameImg);
        dateHeader = view.findViewById(R.id.dateAsc_Des);
        sizeHeader = view.findViewById(R.id.sizeAsc_Des);
        nameHeader = view.findViewById(R.id.nameAsc_Des);

        // Highlights the name label in the accent color, resets the other two icons to
        // sort_icon_up and turns their labels white, then sorts by name ignoring case. From false,
        // the first click sorts descending and shows icon_sort_asc, and the second sorts ascending
        // and shows icon_sort_des. onPostExecute has already sorted ascending, so the first click
        // after loading reverses that order.
        nameHeader.setOnClickListener(view1 -> {
            sizeIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            dateIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            nameLabel.setTextColor(Color.parseColor("#17d7ef"));
            sizeLabel.setTextColor(Color.parseColor("#ffffff"));
            dateLabel.setTextColor(Color.parseColor("#ffffff"));

            if (nameSortToggle){
                try {
                    nameIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                    // The sort reorders the shared list itself, and updateList hands the reordered
                    // rows to the adapter. Any exception is only printed, and the flag below still
                    // flips.
                    Collections.sort(apps, new NameAscComparator(this));
                    adapter.updateList(apps);
                } catch (Exception e){
                    e.printStackTrace();
                }
                nameSortToggle = false;
            } else {
                try {
                    nameIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_asc));
                    Collections.sort(apps, new NameDescComparator(this));
                    adapter.updateList(apps);

                } catch (Exception e){
                    e.printStackTrace();
                }
                nameSortToggle = true;
            }
        });

        // Same scheme as the name header, but ordered by the raw byte count from getSize, compared
        // numerically, not by the formatted apkSize text.
        sizeHeader.setOnClickListener(view1 -> {
            nameIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            dateIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            sizeLabel.setTextColor(Color.parseColor("#17d7ef"));
            nameLabel.setTextColor(Color.parseColor("#ffffff"));
            dateLabel.setTextColor(Color.parseColor("#ffffff"));

            if (sizeSortToggle) {
                try {
                    sizeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                    Collections.sort(apps, new SizeAscComparator(this));
                    adapter.updateList(apps);
                } catch (Exception e){
                    e.printStackTrace();
                }
                sizeSortToggle = false;
            } else {
                try {
                    sizeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_asc));
                    Collections.sort(apps, new SizeDescComparator(this));
                    adapter.updateList(apps);

                } catch (Exception e){
                    e.printStackTrace();
                }
                sizeSortToggle = true;
            }

        });

        // Same pattern as the name header. The order comes from the timestamp, not from the
        // formatted date string.
        dateHeader.setOnClickListener(view1 -> {
            nameIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            sizeIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
            dateLabel.setTextColor(Color.parseColor("#17d7ef"));
            nameLabel.setTextColor(Color.parseColor("#ffffff"));
            sizeLabel.setTextColor(Color.parseColor("#ffffff"));

            if (dateSortToggle){
                try {
                    dateIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                    System.out.println("inside date asc");
                    // DateAscComparator compares the timestamps as decimal strings; for timestamps
                    // with the same number of digits, this matches numeric order.
                    Collections.sort(apps, new DateAscComparator(this));
                    adapter.updateList(apps);
                } catch (Exception e){
                    e.printStackTrace();
                }
                dateSortToggle = false;
            } else {
                try {
                    dateIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_asc));
                    Collections.sort(apps, new DateDescComparator(this));
                    adapter.updateList(apps);
                } catch (Exception e){
                    e.printStackTrace();
                }
                dateSortToggle = true;
            }

        });
    }

    // Formats a byte count with 1024-based units.
    public static String formatSize(long bytes) {
        // Zero or negative sizes return "0" with no unit, which also keeps Math.log10 away from
        // zero and negative input.
        if (bytes <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the whole power of 1024 at or below bytes. For 1536 the log ratio is about
        // 1.06, so 1, and 1536 / 1024 = 1.5 prints "1.5 KB". Values under 1024 stay in B.
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        // Allows at most one fraction digit, with grouping. For example, 1100 bytes gives 1100 /
        // 1024 ≈ 1.074, which prints as "1.1 KB".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        double scaledSize = bytes / Math.pow(1024, digitGroups);
        return decimalFormat.format(scaledSize) + " " + units[digitGroups];
    }

    /**
     * One row as LoadAppsTask builds it, for the other lists. Throws when the package is gone.
     */
    public static AppEntry readEntry(PackageManager packageManager, String packageName) throws Exception {
        // Each package manager lookup throws NameNotFoundException for a package that is not
        // installed, so no half-built entry is returned. Unlike LoadAppsTask, this catches nothing
        // and records the name in no list.
        ApplicationInfo app = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
        AppEntry entry = new AppEntry();
        entry.setIcon(packageManager.getApplicationIcon(app));
        entry.setName(packageManager.getApplicationLabel(app).toString());
        // The size is the length of the APK at publicSourceDir. File.length returns 0 for a
        // missing file, and formatSize prints that as "0".
        long size = new File(app.publicSourceDir).length();
        entry.setSize(size);
        entry.setApkSize(formatSize(size));
        entry.setPackageName(packageName);
        entry.setTimestamp(packageInfo.firstInstallTime);
        entry.setInstallDate(new SimpleDateFormat("dd/MM/yyyy").format(new Date(packageInfo.firstInstallTime)));
        entry.setVersion(packageInfo.versionName);
        return entry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fixupdate, container, false);

        // packageManager and store must be set before the task starts, because doInBackground and
        // onPostExecute use both.
        packageManager = getContext().getPackageManager();
        store = new AppPreferences(getContext());

        sourceTag = getActivity().getIntent().getStringExtra("_data");
        sourceTag = "Fix_Update";
        System.out.println("here is the value " +sourceTag);

        listView = view.findViewById(R.id.listdownloadedapp);

        noAppsLabel = view.findViewById(R.id.noapps);

        selectedPackages = new ArrayList<>();

        bindSortHeaders(view);

        apps = new ArrayList<>();

        // onPostExecute overwrites these stored names with the subset that still resolved.
        packageNames = store.getUpdateArray();

        // With no stored names, the task never starts, no progress dialog appears and the adapter
        // stays unset.
        if (packageNames.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noAppsLabel.setVisibility(View.GONE);

            loadTask = new LoadAppsTask();
            loadTask.execute();


        } else {

            noAppsLabel.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        return view;

    }

    @Override
    public void onDestroy() {
        // cancel(true) interrupts the worker. A cancelled AsyncTask calls onCancelled instead of
        // onPostExecute, so it never reaches the dismiss there.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }

        // Dismissing here covers a cancelled load and a fragment that was detached when
        // onPostExecute ran.
        if (progressDialog != null)
            progressDialog.dismiss();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads one AppEntry per stored package name. onPreExecute shows a progress dialog,
     * doInBackground fills apps and selectedPackages off the main thread, and onPostExecute saves,
     * sorts, binds the adapter and dismisses the dialog.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // The catch sits inside the loop, so a failed lookup skips only that package. apps.add
            // is the last step in the try, so no half-filled entry reaches the list.
            for (int i = 0; i < packageNames.size(); i++) {
                AppEntry entry = new AppEntry();
                try {
                    // Icon and label each come from their own GET_META_DATA lookup. A package that
                    // is not installed throws here, before anything is recorded for it.
                    entry.setIcon(packageManager.getApplicationIcon(packageManager.getApplicationInfo(packageNames.get(i), PackageManager.GET_META_DATA)));

                    String appName =  String.valueOf(packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageNames.get(i), PackageManager.GET_META_DATA)));
                    System.out.println("data is App Name " +appName);
                    entry.setName(appName);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    // A third lookup, without flags, supplies publicSourceDir for the APK size.
                    ApplicationInfo app = packageManager.getApplicationInfo(packageNames.get(i), 0);
                    if (app != null) {
                        long size = new File(app.publicSourceDir).length();
                        System.out.println("Size of APP " +size);
                        entry.setSize(size);
                        entry.setApkSize(formatSize(size));
                        entry.setPackageName(packageNames.get(i));

                        // The name is recorded before getPackageInfo runs. A package whose later
                        // lookup throws is therefore still saved, but it gets no row.
                        selectedPackages.add(packageNames.get(i));
                    }


                    // firstInstallTime is in milliseconds. installDate formats it as
                    // day/month/four-digit year in the device's default time zone.
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageNames.get(i), 0);
                    if (packageInfo != null) {
                        entry.setTimestamp(packageInfo.firstInstallTime);
                        entry.setInstallDate(dateFormat.format(new Date(entry.getTimestamp())));
                        entry.setVersion(packageInfo.versionName);
                    }
                    apps.add(entry);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }



            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground and stores the resolved names even when
            // the fragment is no longer attached.
            store.saveUpdateArray(selectedPackages);
            // The initial order is ascending by name, ignoring case, the same as
            // NameAscComparator. The name header's icon and accent color below are set to match.
            Collections.sort(apps, new Comparator<AppEntry>() {
                @Override
                public int compare(AppEntry obj1, AppEntry obj2) {
                    return obj1.getName().toString().compareToIgnoreCase(obj2.getName().toString());
                }
            });
            // getResources and getContext need an attached fragment, so all view and adapter work
            // is skipped once it has been detached.
            if (getActivity() != null && isAdded()) {
                nameIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                sizeIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                dateIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                nameLabel.setTextColor(Color.parseColor("#17d7ef"));
                sizeLabel.setTextColor(Color.parseColor("#ffffff"));
                dateLabel.setTextColor(Color.parseColor("#ffffff"));
                adapter = new AppListAdapter(getContext(), apps, sourceTag);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before doInBackground starts; it is dismissed in
            // onPostExecute or in onDestroy.
            progressDialog = ProgressDialog.show(getContext(), null,
                    "Please Wait...");
            super.onPreExecute();
        }
    }

}
