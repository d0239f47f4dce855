/*
 * Page that lists the packages stored under getVariesArray. LoadAppsTask resolves each one off the
 * main thread behind a progress dialog, saves back only those that resolved and shows them sorted
 * by name ascending. Three headers (name, size, date) then re-sort the same list in place, each
 * flipping its own direction on every click. onDestroy cancels an unfinished load and dismisses
 * the dialog.
 */
package mtools.appupdate.v2.fixupdate;

import android.app.ProgressDialog;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mtools.appupdate.AppEntry;
import mtools.appupdate.AppListAdapter;
import mtools.appupdate.AppPreferences;

/**
 * Page 1 of SoftwareUpdateActivity: the packages stored by AppPreferences.getVariesArray, built as
 * AppListFragment builds the update list and sorted with the *Sorter classes.
 */
public class TentativeUpdateFragment extends Fragment {
    /**
     * The list behind the adapter; the headers sort it in place and pass it back through
     * updateList.
     */
    private List<AppEntry> apps;
    private ArrayList<String> packageNames;
    /**
     * The packages that resolved, in stored order; saved as the new stored list after loading.
     */
    private ArrayList<String> selectedPackages;
    private AppListAdapter adapter;
    private AppPreferences store;
    private PackageManager packageManager;
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private LoadAppsTask loadTask;
    private ProgressDialog progressDialog;
    private ListView listView;
    private TextView noAppsLabel;

    TextView dateLabel, nameLabel, sizeLabel;
    ImageView dateIcon, sizeIcon, nameIcon;
    // Next click on a header sorts ascending when its toggle is true, descending when false.
    boolean dateSortToggle, sizeSortToggle, nameSortToggle;

    // Highlights the clicked header, resets the other two and sorts the list in place.
    private void sortBy(TextView label, ImageView icon, boolean ascending, Comparator<AppEntry> comparator) {
        // All three icons are reset first, so only the clicked header shows a direction.
        for (ImageView i : new ImageView[]{nameIcon, sizeIcon, dateIcon}) {
            i.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
        }
        for (TextView t : new TextView[]{nameLabel, sizeLabel, dateLabel}) {
            t.setTextColor(Color.parseColor(t == label ? "#17d7ef" : "#ffffff"));
        }
        icon.setImageDrawable(getResources().getDrawable(ascending ? R.drawable.icon_sort_des : R.drawable.icon_sort_asc));
        // Sorts the same list object the adapter was given. Before the first load finishes the
        // adapter is null and only the list is sorted.
        Collections.sort(apps, comparator);
        if (adapter != null) {
            adapter.updateList(apps);
        }
    }

    private void bindSortHeaders(View view) {
        dateLabel = view.findViewById(R.id.date);
        nameLabel = view.findViewById(R.id.name);
        sizeLabel = view.findViewById(R.id.size);
        dateIcon = view.findViewById(R.id.dateImg);
        sizeIcon = view.findViewById(R.id.sizeImg);
        nameIcon = view.findViewById(R.id.nameImg);
        RelativeLayout dateHeader = view.findViewById(R.id.dateAsc_Des);
        RelativeLayout sizeHeader = view.findViewById(R.id.sizeAsc_Des);
        RelativeLayout nameHeader = view.findViewById(R.id.nameAsc_Des);
        nameHeader.setOnClickListener(v -> {
            // The toggles start false, so the first click on a header sorts descending. Since the
            // load shows name ascending, the first name click reverses it.
            sortBy(nameLabel, nameIcon, nameSortToggle, nameSortToggle ? new NameAscSorter(this) : new NameDescSorter(this));
            nameSortToggle = !nameSortToggle;
        });
        sizeHeader.setOnClickListener(v -> {
            sortBy(sizeLabel, sizeIcon, sizeSortToggle, sizeSortToggle ? new SizeAscSorter(this) : new SizeDescSorter(this));
            sizeSortToggle = !sizeSortToggle;
        });
        dateHeader.setOnClickListener(v -> {
            sortBy(dateLabel, dateIcon, dateSortToggle, dateSortToggle ? new DateAscSorter(this) : new DateDescSorter(this));
            dateSortToggle = !dateSortToggle;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fixupdate, container, false);
        packageManager = getContext().getPackageManager();
        store = new AppPreferences(getContext());
        listView = view.findViewById(R.id.listdownloadedapp);
        noAppsLabel = view.findViewById(R.id.noapps);
        bindSortHeaders(view);
        // A page built again (pager refresh) starts from fresh lists.
        apps = new ArrayList<>();
        selectedPackages = new ArrayList<>();
        // An empty stored list shows the empty label and starts no load.
        packageNames = store.getVariesArray();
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
        // cancel(true) also interrupts the background loop, and onPostExecute then does not run.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Shown before the loop starts; it is dismissed in onPostExecute when attached, or in
            // onDestroy.
            progressDialog = ProgressDialog.show(getContext(), null, "Please Wait...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            for (String packageName : packageNames) {
                // A package that no longer resolves is skipped and dropped from the stored list.
                try {
                    apps.add(AppListFragment.readEntry(packageManager, packageName));
                    selectedPackages.add(packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Saving and sorting run even if the fragment is no longer attached. Only the view
            // updates below need the guard.
            store.saveVariesArray(selectedPackages);
            Collections.sort(apps, new NameAscSorter(TentativeUpdateFragment.this));
            // getResources and the views need an attached fragment, so the header state and the
            // adapter are only set when it is added.
            if (getActivity() != null && isAdded()) {
                // Sets the same header look sortBy gives name ascending, matching the sort just
                // applied.
                nameIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sort_des));
                sizeIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                dateIcon.setImageDrawable(getResources().getDrawable(R.drawable.sort_icon_up));
                nameLabel.setTextColor(Color.parseColor("#17d7ef"));
                sizeLabel.setTextColor(Color.parseColor("#ffffff"));
                dateLabel.setTextColor(Color.parseColor("#ffffff"));
                // "Tenative_Update" is the mode string this page passes to AppListAdapter.
                adapter = new AppListAdapter(getContext(), apps, "Tenative_Update");
                listView.setAdapter(adapter);
                progressDialog.dismiss();
            }
        }
    }
}
