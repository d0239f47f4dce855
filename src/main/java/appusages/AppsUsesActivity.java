/*
 * Screen listing per-app usage for a period picked in a spinner. Loading is handed to
 * AppUsageManager, with this activity as listener. Results come back through onUsageLoaded, which
 * sorts them and passes them to AppUsesAdapter, or shows an empty-state text instead. Each spinner
 * change starts a load, and so does each resume once both the phone-state and the usage-access
 * grants are in place.
 */
package appusages;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate_pro.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import new_ui.BaseActivity;

import static android.Manifest.permission.READ_PHONE_STATE;

public class AppsUsesActivity extends BaseActivity implements AppUsageScreen, AdapterView.OnItemSelectedListener {
    private TextView usageStatus;

    private RecyclerView recyclerView;
    private Spinner spinner;
    /**
     * Spinner index of the period. It stays 0 until a selection arrives, so a load before that
     * asks for the first entry of R.array.duration.
     */
    private int selectedPosition;
    private AppUsesAdapter adapter;
    private ProgressDialog progressDialog;


    private void initViews() {
        // ProgressDialog.show creates the dialog and shows it at once; showProgress and
        // hideProgress reuse this single instance.
        progressDialog = ProgressDialog.show(this, null, "Please Wait...");
        recyclerView = findViewById(R.id.recycler);
        usageStatus = findViewById(R.id.tv_UsageStatus);
        adapter = new AppUsesAdapter(this);
        spinner = findViewById(R.id.spinner);
        spinner.setVisibility(View.VISIBLE);

        // Spinner entries come from R.array.duration, so a position passed to loadUsage is an
        // index into that array.
        ArrayAdapter durationAdapter = new ArrayAdapter(this, R.layout.spinner, getResources().getStringArray(R.array.duration));
        spinner.setAdapter(durationAdapter);
        spinner.setOnItemSelectedListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    public boolean hasPhoneStatePermission() {
        // Runtime permissions exist from Android 6; earlier versions grant them at install, so the
        // check returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Runs from onResume, so coming back from the permission dialog or from usage-access settings
     * retries the load for the period the spinner shows. The spinner is hidden whenever either
     * grant is missing, so no period can be chosen without data.
     */
    public void checkPermissionAndLoad() {
        if (hasPhoneStatePermission()) {
            spinner.setVisibility(View.VISIBLE);
            if (AppUsageManager.hasUsagePermission()) {
                AppUsageManager.getInstance()
                        .setListener(this)
                        .loadUsage(selectedPosition);
            } else {
                AppUsageManager.requestUsageAccess();
                spinner.setVisibility(View.GONE);
            }
        } else {
            spinner.setVisibility(View.GONE);
            // 171 is the request code the permission result will carry back to this activity.
            UsageUtils.requestPhoneStatePermission(this, 171);
        }
    }


    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onUsageLoaded(List<AppUsage> appUsages, long totalTime, int durationIndex) {
        if (appUsages.size() > 0) {
            // most used apps first
            Collections.sort(appUsages,
                    new Comparator<AppUsage>() {
                        @Override
                        public int compare(AppUsage o1, AppUsage o2) {
                            // Comparing o2 to o1 reverses the natural order. Collections.sort is
                            // stable, so apps with equal time keep their incoming order.
                            return Long.valueOf(o2.totalTime).compareTo(Long.valueOf(o1.totalTime));
                        }
                    });
            recyclerView.setVisibility(View.VISIBLE);
            usageStatus.setVisibility(View.GONE);
            adapter.updateData(appUsages, totalTime, durationIndex);
        } else {
            // An empty result hides the list and shows the status text; the adapter keeps whatever
            // it held before.
            recyclerView.setVisibility(View.GONE);
            usageStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.app_uses_activity_layout);
        initViews();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Remembered so the load on resume asks for the chosen period.
        selectedPosition = position;
        AppUsageManager
                .getInstance()
                .setListener(this)
                .loadUsage(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermissionAndLoad();
    }
}
