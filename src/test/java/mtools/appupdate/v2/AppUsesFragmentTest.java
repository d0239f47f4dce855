/*
 * Tests the usage tab of the v2 main screen and the details screen it opens. usageTab starts
 * MainActivityV2 with "click_value" set to "DL_APP_USAGE" and returns the AppUsesFragment's view.
 * UsageTestData seeds the usage sessions, runs pending work with idle and renders rows and text
 * for comparison. Tests change the static store URL and the seeded data, so tearDown restores the
 * URL saved at class load and clears the usage data.
 */
package mtools.appupdate.v2;

import static org.junit.Assert.assertEquals;
import static appusages.UsageTestData.layout;
import static appusages.UsageTestData.rows;
import static appusages.UsageTestData.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.quantum.supdate_pro.R;

import appusages.AppUsage;
import appusages.TimelineAdapter;
import appusages.UsageDataHolder;
import appusages.UsageTestData;

import engine.AppConfig;

import java.util.Collections;

import mtools.appupdate.DownLoadAppDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppUsesFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String STORE = AppConfig.storeUrl;
    private ActivityController<MainActivityV2> controller;

    @After
    public void tearDown() {
        AppConfig.storeUrl = STORE;
        UsageTestData.tearDown();
    }

    /** The main screen opened on the usage tab, as the notification's deep link does. */
    private View usageTab() {
        Intent intent = new Intent(app, MainActivityV2.class).putExtra("click_value", "DL_APP_USAGE");
        controller = Robolectric.buildActivity(MainActivityV2.class, intent).setup();
        UsageTestData.idle();
        // Fails with "no usage tab" if no fragment of that type is attached.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppUsesFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no usage tab");
    }

    private void pick(View tab, int period) {
        ((Spinner) tab.findViewById(R.id.spinner)).setSelection(period);
        // Laying out the window and idling lets the new selection reach the tab before its rows
        // are read.
        layout(controller.get().getWindow().getDecorView());
        UsageTestData.idle();
    }

    @Test
    public void usageTabListsTheAppsOfThePickedPeriodMostUsedFirst() {
        UsageTestData.setUp(app, true);
        View tab = usageTab();
        // Percent is each app's share of the period total, cut to a whole number: Beta's 60 of 90
        // minutes gives 66% and Alpha's 30 gives 33%. The header adds 1 + 2 launches to get 3.
        assertEquals("[Beta 1h 0m 1 Time 66%, Alpha 30m 0s 2 Time 33%]", rows(tab.findViewById(R.id.recycler)));
        assertEquals("1h 30m|3", text(tab, R.id.tvTime) + "|" + text(tab, R.id.tvSpent));

        pick(tab, 1);
        // Period 1 holds 50 minutes: Gamma's 45 is 90% and Alpha's 5 is 10%. A total under an hour
        // shows minutes and seconds; one above shows hours and minutes.
        assertEquals("[Gamma 45m 0s 1 Time 90%, Alpha 5m 0s 1 Time 10%]", rows(tab.findViewById(R.id.recycler)));
        assertEquals("50m 0s|2", text(tab, R.id.tvTime) + "|" + text(tab, R.id.tvSpent));
    }

    @Test
    public void backOnTheMainScreenReloadsAndAnEmptyPeriodShowsNoData() {
        UsageTestData.setUp(app, false);
        View tab = usageTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.recycler).getVisibility());

        // A 15-minute Gamma session at 07:00 today is added after the empty tab is shown. The back
        // key on the main screen must reload the tab, so Gamma appears as the only row at 100%.
        UsageTestData.session(app, UsageTestData.GAMMA, UsageTestData.today + 7 * UsageTestData.HOUR, 15 * UsageTestData.MIN);
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        UsageTestData.idle();
        assertEquals(View.GONE, tab.findViewById(R.id.tvNoData).getVisibility());
        assertEquals("[Gamma 15m 0s 1 Time 100%]", rows(tab.findViewById(R.id.recycler)));
    }

    @Test
    public void tappingARowOpensItsDetailsWithTheAppsUsageAndTimeline() {
        UsageTestData.setUp(app, true);
        // The details screen's store request goes to this local address instead of the configured
        // one.
        AppConfig.storeUrl = "http://localhost:9/details?id=";
        View tab = usageTab();
        // Reading the rows first fills the recycler, so child 0 exists to click.
        rows(tab.findViewById(R.id.recycler));
        ((RecyclerView) tab.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The click may start other screens first, so intents are skipped until the details
        // screen's.
        while (!DownLoadAppDetails.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        View details = details(intent);
        // The first row is Beta, one launch lasting an hour, shown as a single 10:00 to 11:00
        // session on the timeline.
        assertEquals("1h 0m|1 Time", text(details, R.id.app_usage) + "|" + text(details, R.id.app_time));
        RecyclerView timeline = details.findViewById(R.id.recycler);
        layout(timeline);
        assertEquals(1, timeline.getChildCount());
        View session = timeline.getChildAt(0);
        assertEquals("10:00:00 11:00:00 1h 0m 0s", text(session, R.id.launch_time) + " "
                + text(session, R.id.exit_time) + " " + text(session, R.id.usage_time));
        // The same row bound again to a session still open shows no duration.
        AppUsage open = new AppUsage();
        // Launched at 12:00 with no exit time set.
        open.launchTime = UsageTestData.today + 12 * UsageTestData.HOUR;
        ((TimelineAdapter) timeline.getAdapter()).setData(Collections.singletonList(Collections.singletonList(open)));
        timeline.getAdapter().bindViewHolder(timeline.getChildViewHolder(session), 0);
        assertEquals("", text(session, R.id.usage_time));

        UsageDataHolder holder = intent.getParcelableExtra("dataholder");
        // The holder carries no file descriptor, so it can go in an Intent.
        assertEquals(0, holder.describeContents());
        // Gamma has no session in the default period, so the details screen shows its no-data
        // text.
        holder.packageName = UsageTestData.GAMMA;
        details = details(new Intent(intent).putExtra("dataholder", holder));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvNodata).getVisibility());

        // With usage access refused the timeline is hidden too.
        UsageTestData.setUsageAccess(app, AppOpsManager.MODE_IGNORED);
        details = details(intent);
        assertEquals(View.GONE, details.findViewById(R.id.timelineLL).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvNodata).getVisibility());
    }

    /**
     * Builds a new details screen from the intent and idles so its data is loaded.
     */
    private View details(Intent intent) {
        View view = Robolectric.buildActivity(DownLoadAppDetails.class, intent).setup().get().getWindow().getDecorView();
        UsageTestData.idle();
        return view;
    }

    @Test
    public void withoutGrantsTheTabAsksForPhoneStateThenUsageAccess() {
        UsageTestData.setUp(app, true);
        // Without phone-state permission the tab shows the permission layout, and its button asks
        // for the permission with request code 171.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        View tab = usageTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.spinner).getVisibility());
        tab.findViewById(R.id.btn_apply_permission).performClick();
        assertEquals(171, shadowOf(controller.get()).getLastRequestedPermission().requestCode);

        // With phone state granted but usage access refused, the permission layout still shows and
        // the main content is hidden. The button then opens usage-access settings.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UsageTestData.setUsageAccess(app, AppOpsManager.MODE_IGNORED);
        tab = usageTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.parentRL).getVisibility());
        // Drains intents started while opening, so the next one read comes from the click.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        tab.findViewById(R.id.btn_apply_permission).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
