/*
 * Shows one of three stored package lists, chosen by the "_data" extra, as rows sorted by name.
 * LoadAppsTask reads the stored names when it is created, resolves each package off the main
 * thread and builds a new adapter. The search field filters that adapter. A result from the
 * details screen that reports an uninstall or an update starts a fresh load, which keeps the
 * current search text applied.
 */
package mtools.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.quantum.supdate_pro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mtools.appupdate.v2.fixupdate.AppListFragment;
import new_ui.BaseActivity;

/**
 * One list screen for the stored lists: "_data" Update_Found shows the update list,
 * Downloaded_Apps the downloaded apps and System_Apps the system apps. Packages that are no longer
 * installed are left out. The search field filters through AppListAdapter's filter, which toggles
 * emptyView and listView.
 */
public class UpdateForDownLoadedApp extends BaseActivity {
    public ListView listView;
    public TextView emptyView;
    private EditText searchField;
    private AppListAdapter adapter;
    /**
     * The "_data" value: it picks the title, the stored list and the adapter's mode. It must be
     * present, since equals is called on it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatefordownloadedapp);
        type = getIntent().getStringExtra("_data");
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        if (type.equals("Downloaded_Apps")) {
            setTitle(R.string.list_downloaded_apps);
        } else if (type.equals("System_Apps")) {
            setTitle(R.string.list_system_apps);
        } else {
            setTitle(R.string.list_update_found);
        }
        listView = findViewById(R.id.listdownloadedapp);
        emptyView = findViewById(R.id.noapps);
        searchField = findViewById(R.id.searchApp);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is null until the first load finishes. Text typed before then is
                // applied in onPostExecute.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        new LoadAppsTask().execute();
    }

    private ArrayList<String> storedPackages() {
        AppPreferences prefs = new AppPreferences(this);
        if (type.equals("Downloaded_Apps")) {
            return prefs.getDownloadApps();
        } else if (type.equals("System_Apps")) {
            return prefs.getSystemList();
        }
        return prefs.getUpdateArray();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DownLoadAppDetails reports an uninstall or an update: the list is read again.
        if (requestCode == 74 && resultCode == Activity.RESULT_OK && data != null
                && (data.hasExtra("isUninstalled") || data.hasExtra("isFromUpdate"))) {
            new LoadAppsTask().execute();
        }
    }

    /**
     * Builds the rows off the main thread, as AppListFragment does, ordered by name.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, List<AppEntry>> {
        /**
         * Field initializers run when the task is built on the main thread, so each load reads the
         * stored list as it is at that moment.
         */
        private final ArrayList<String> packageNames = storedPackages();
        private final PackageManager packageManager = getPackageManager();

        @Override
        protected List<AppEntry> doInBackground(Void... params) {
            List<AppEntry> apps = new ArrayList<>();
            for (String name : packageNames) {
                try {
                    // readEntry throws for a package that no longer resolves, which is how
                    // uninstalled apps drop out.
                    apps.add(AppListFragment.readEntry(packageManager, name));
                } catch (Exception e) {
                    // A package that is gone (or a null entry) is left out.
                    e.printStackTrace();
                }
            }
            Collections.sort(apps, new NameAscComparatorA(UpdateForDownLoadedApp.this));
            return apps;
        }

        @Override
        protected void onPostExecute(List<AppEntry> apps) {
            // Each load replaces the adapter, so an earlier filter state does not carry over.
            adapter = new AppListAdapter(UpdateForDownLoadedApp.this, apps, type);
            listView.setAdapter(adapter);
            // Both views are set again on each load, since the adapter's filter can also change
            // them.
            emptyView.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
            listView.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
            // Re-applies the current search text to the new adapter, so a reload or a late first
            // load keeps the filter.
            if (searchField.length() > 0) {
                adapter.getFilter().filter(searchField.getText());
            }
        }
    }
}
