/*
 * Robolectric tests of the usage screen on the fixed data of UsageTestData: one checks the rows
 * for the default and the second spinner period and after a pause and resume, the other checks
 * which grant the screen asks for when one is withheld.
 */
package appusages;

import static appusages.UsageTestData.layout;
import static appusages.UsageTestData.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;

import app.quantum.supdate_pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppsUsesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        UsageTestData.setUp(app, true);
        // the app's start (MainActivityV2.onResume) checks usage access before any usage screen
        AppUsagePermission.getInstance().hasPermission(app);
    }

    @After
    public void tearDown() {
        UsageTestData.tearDown();
    }

    private ActivityController<AppsUsesActivity> controller;

    private AppsUsesActivity open() {
        // setup runs the activity through create, start and resume; idle then lets its posted
        // loading finish.
        controller = Robolectric.buildActivity(AppsUsesActivity.class).setup();
        UsageTestData.idle();
        return controller.get();
    }

    @Test
    public void usageScreenListsThePickedPeriodMostUsedFirst() {
        AppsUsesActivity activity = open();
        // Today's launchable apps total 90 minutes (Beta 60, Alpha 10 + 20 in two launches); the
        // non-launchable app's 30 minutes count nowhere, so the shares are 60/90 = 66% and 30/90 =
        // 33%, cut to whole numbers.
        assertEquals("[Beta 1h 0m 1 Time 66%, Alpha 30m 0s 2 Time 33%]", rows(activity.findViewById(R.id.recycler)));

        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        // Lays the window out so the spinner delivers its new selection; position 1 gives
        // yesterday's data, Gamma 45 and Alpha 5 of 50 minutes.
        layout(activity.getWindow().getDecorView());
        UsageTestData.idle();
        assertEquals("[Gamma 45m 0s 1 Time 90%, Alpha 5m 0s 1 Time 10%]", rows(activity.findViewById(R.id.recycler)));

        // Coming back to the screen reloads the period the spinner still shows.
        controller.pause().resume();
        UsageTestData.idle();
        assertEquals("[Gamma 45m 0s 1 Time 90%, Alpha 5m 0s 1 Time 10%]", rows(activity.findViewById(R.id.recycler)));
    }

    @Test
    public void withoutGrantsTheScreenAsksForThem() {
        // With usage access withdrawn, the screen hides the period spinner and opens the usage
        // access settings.
        UsageTestData.setUsageAccess(app, AppOpsManager.MODE_IGNORED);
        AppsUsesActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.spinner).getVisibility());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = open();
        // 171 is the same request code AskPermissionActivity uses for the phone-state permission.
        assertEquals(171, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
