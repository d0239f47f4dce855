/*
 * Shows how much time each app was used during a period picked from a spinner, with the total time
 * and total launch count above the list. onResume fills the spinner and calls
 * checkPermissionAndLoad. That method shows a permission panel unless both the phone-state check
 * and the usage-access check pass; otherwise it asks AppUsageManager to load usage with this
 * fragment as the listener. The manager reports back through the AppUsageScreen methods:
 * showProgress and hideProgress swap the refresh card and the progress bar, and onUsageLoaded
 * fills the adapter and summary or shows the empty message.
 */
package mtools.appupdate.v2;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate_pro.R;

import appusages.AppUsage;
import appusages.AppUsageManager;
import appusages.AppUsageScreen;
import appusages.AppUsesAdapter;
import appusages.UsageUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import new_ui.PermissionLauncher;

/**
 * MainPagerAdapter returns this page only when SDK_INT is at least Lollipop, the same level as
 * this annotation.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AppUsesFragment extends Fragment implements AppUsageScreen, AdapterView.OnItemSelectedListener {


    private RecyclerView recycler;

    private AppUsesAdapter adapter;

    private TextView tvTime;

    private TextView tvSpent;
    private TextView tvNoData;
    private Spinner spinner;
    private CardView parentCard;
    /**
     * Spinner position of the last selection; position 0 is the first entry of R.array.duration.
     */
    private int selectedDuration;
    private CardView refreshCard;
    private ProgressBar progressBar;
    private RelativeLayout parentLayout;
    private RelativeLayout permissionLayout;
    private Button applyPermissionButton;

    /**
     * Sums launchCount over the list, so launch counts of 3, 5 and 0 give 8. An empty list gives
     * 0, but onUsageLoaded only calls this for a non-empty list.
     */
    private int totalLaunchCount(List<AppUsage> list) {
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            total += list.get(i).launchCount;
        }
        return total;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View rootView = layoutInflater.inflate(R.layout.fragment_appuse, viewGroup, false);

        UsageUtils.addBundleString(getContext(), "AN_Dashboard_AppUses", "AN_Dashboard_AppUses");

        // Must run here: onResume and checkPermissionAndLoad use these fields, and they stay null
        // until this runs.
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        recycler = view.findViewById(R.id.recycler);
        tvTime = view.findViewById(R.id.tvTime);
        tvSpent = view.findViewById(R.id.tvSpent);
        tvNoData = view.findViewById(R.id.tvNoData);
        parentCard = view.findViewById(R.id.parent);
        refreshCard = view.findViewById(R.id.refreshLayout);
        // Created once per view and attached to the recycler below; onUsageLoaded later pushes
        // each loaded list into it.
        adapter = new AppUsesAdapter(getContext());
        spinner = view.findViewById(R.id.spinner);
        progressBar = view.findViewById(R.id.progress_bar);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        parentLayout = view.findViewById(R.id.parentRL);
        permissionLayout = view.findViewById(R.id.permission_layout);
        applyPermissionButton = view.findViewById(R.id.btn_apply_permission);

    }

    /**
     * Has three outcomes. Without phone-state permission, the panel's button asks for it. With it
     * but without usage access, the button opens the usage-access settings. With both, the list
     * panel shows and period 0 loads.
     */
    public void checkPermissionAndLoad() {
        if (UsageUtils.hasPhoneStatePermission(getActivity())) {
            spinner.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.VISIBLE);
            permissionLayout.setVisibility(View.GONE);
            if (AppUsageManager.hasUsagePermission()) {
                // Always loads index 0 rather than selectedDuration, which is why reload moves the
                // spinner back to 0 before calling this.
                AppUsageManager.getInstance().setListener(this).loadUsage(0);
            } else {
                parentLayout.setVisibility(View.GONE);
                permissionLayout.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                // setOnClickListener replaces any earlier listener, so calling this on every
                // resume does not stack click handlers.
                applyPermissionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                        // The no-argument Handler posts to the current thread's looper. After 2000
                        // ms, PermissionLauncher shows the permission_btn text while the settings
                        // screen is in front.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PermissionLauncher.launch(getActivity(), getResources()
                                        .getString(R.string.permission_btn));
                            }
                        }, 2000);

                    }
                });
            }
        } else {
            spinner.setVisibility(View.GONE);
            parentLayout.setVisibility(View.GONE);
            permissionLayout.setVisibility(View.VISIBLE);
            applyPermissionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UsageUtils.requestPhoneStatePermission(getActivity(), 171);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume. Item positions are the period indices later passed to
        // loadUsage.
        ArrayAdapter<String> durationAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner, getResources().getStringArray(R.array.duration));

        spinner.setAdapter(durationAdapter);

        spinner.setOnItemSelectedListener(this);

        // Runs after the spinner listener is set, so later selections reload through
        // onItemSelected.
        checkPermissionAndLoad();
    }

    /**
     * Hides the refresh card while loading; hideProgress shows it again.
     */
    @Override // appusages.AppUsageScreen
    public void showProgress() {
        refreshCard.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override // appusages.AppUsageScreen
    public void onUsageLoaded(List<AppUsage> list, long totalDuration, int durationIndex) {
        // For a non-empty list, sorts in place by totalTime, largest first, because the arguments
        // are swapped. For example, times 300, 1200 and 60 become 1200, 300, 60. Long.compareTo
        // avoids the overflow that subtracting the values could cause.
        if (list.size() > 0) {
            Collections.sort(list, new Comparator<AppUsage>() {
                @Override
                public int compare(AppUsage appUsage, AppUsage appUsage2) {
                    return Long.valueOf(appUsage2.totalTime).compareTo(Long.valueOf(appUsage.totalTime));
                }
            });
            refreshCard.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.VISIBLE);
            adapter.updateData(list, totalDuration, durationIndex);
            // The total shown is the totalDuration passed in by the manager, not a sum of the
            // list's times.
            tvTime.setText("" + UsageUtils.formatDurationHm(totalDuration));
            tvSpent.setText("" + totalLaunchCount(list));
            tvNoData.setVisibility(View.GONE);
            parentCard.setVisibility(View.VISIBLE);
            return;
        }
        // Empty result: the list, summary card, refresh card and progress bar are all hidden, and
        // only the no-data text shows.
        refreshCard.setVisibility(View.GONE);
        recycler.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
        parentCard.setVisibility(View.GONE);
    }

    @Override // appusages.AppUsageScreen
    public void hideProgress() {
        refreshCard.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Back on the main screen: the tab starts over at the first period, as in onResume. The page
     * may not have a view yet.
     */
    public void reload() {
        if (getView() != null) {
            spinner.setSelection(0);
            checkPermissionAndLoad();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // loadUsage hands this index back with the list, and the adapter gets it from there.
        selectedDuration = position;
        // Each selection sets this fragment as the listener again and loads the chosen period.
        AppUsageManager.getInstance().setListener(this).loadUsage(selectedDuration);

    }

    /**
     * No selection means no reload; the last loaded list stays on screen.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
