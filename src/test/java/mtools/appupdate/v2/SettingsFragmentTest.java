/*
 * Exercises the settings page: the update switch and its interval radio buttons, and the usage
 * switch with its hour bar. Each control is checked against the values it writes to
 * AppPreferences. Usage access is set through the AppOps shadow, and the activity is paused and
 * resumed so it reads that access again.
 */
package mtools.appupdate.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import org.robolectric.RuntimeEnvironment;

import app.quantum.supdate_pro.R;

import mtools.appupdate.ActivitySetting;
import mtools.appupdate.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the usage-stats app-op for this app's uid and package, which decides whether the page
     * counts usage access as granted.
     */
    private void setUsageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Application.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void updateSwitchShowsIntervalsAndEachChoiceStoresItsInterval() {
        ActivityController<ActivitySetting> controller = Robolectric.buildActivity(ActivitySetting.class).setup();
        ActivitySetting activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        AppPreferences prefs = new AppPreferences(app);
        View group = activity.findViewById(R.id.radioGroup);
        SwitchCompat updates = activity.findViewById(R.id.toggleButton);
        assertEquals(View.VISIBLE, group.getVisibility());
        updates.setChecked(false);
        assertEquals(View.GONE, group.getVisibility());
        assertFalse(prefs.isChecked());
        updates.setChecked(true);
        assertEquals(View.VISIBLE, group.getVisibility());

        // The ids are listed in the order of the stored keys rather than the order their names
        // suggest. Index i stores key i and an interval of days[i] days in milliseconds; for
        // example, radioButton2 is index 2, giving 5 × 86400000 = 432000000.
        int[] ids = {R.id.radioButton1, R.id.radioButton, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
        long[] days = {1, 2, 5, 15, 30};
        for (int i = 0; i < ids.length; i++) {
            ((RadioButton) activity.findViewById(ids[i])).performClick();
            assertEquals(i, prefs.getSelectedKey());
            assertEquals(days[i] * 86400000L, prefs.getTimeKey());
        }
        // Leaving the page keeps the last choice checked.
        controller.pause().stop();
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton4)).isChecked());
    }

    @Test
    public void usageSwitchAndHoursFollowUsageAccessAndStoreWhatTheAlarmReads() {
        // With access refused from the start, the usage switch and the hour bar must come up off
        // and hidden.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        ActivityController<ActivitySetting> controller = Robolectric.buildActivity(ActivitySetting.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ActivitySetting activity = controller.get();
        AppPreferences prefs = new AppPreferences(app);
        SwitchCompat usage = activity.findViewById(R.id.toggleButton2);
        assertFalse(usage.isChecked());
        assertFalse(prefs.isPhoneUseChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.seekbar).getVisibility());

        // Turning it on without access sends the user to the usage-access settings.
        usage.setChecked(true);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming makes the page check access again. With access now granted, the
        // switch turns on and the preference is stored.
        controller.pause().resume();
        assertTrue(usage.isChecked());
        assertTrue(prefs.isPhoneUseChecked());
        SeekBar hours = activity.findViewById(R.id.seekbar);
        assertEquals(View.VISIBLE, hours.getVisibility());
        // Progress is stored unchanged as the hour limit; the alarm test reads a limit of 1 as
        // "1Hrs".
        hours.setProgress(7);
        assertEquals(7, prefs.getPhoneUsageTimer());

        // Turned off with access granted, it stays off when the page comes back.
        usage.setChecked(false);
        controller.pause().resume();
        assertFalse(usage.isChecked());
        assertFalse(prefs.isPhoneUseChecked());
    }
}
