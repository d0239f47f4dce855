/*
 * Checks the launcher splash screen along three paths. On first launch, the Start button appears
 * after the fade-in and leads to the tutorial and permission screens. On later launches, it moves
 * on to the main screen after a delay and carries the notification's deep-link extras along. The
 * screen also sorts installed apps into stored lists. Time moves only when the main looper is
 * idled, so the delays are checked by idling for exact durations.
 */
package mtools.appupdate.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.quantum.supdate_pro.R;

import java.time.Duration;

import mtools.appupdate.AppPreferences;

import new_ui.AskPermissionActivity;
import new_ui.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityV3Test {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the same main/launcher intent the home screen would send.
     */
    static Intent launcherIntent(Context context) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(context, SplashActivityV3.class);
    }

    @Test
    public void firstLaunchShowsStartAfterFadeInAndStartOpensTutorialAndPermissionScreen() {
        ActivityController<SplashActivityV3> controller = Robolectric.buildActivity(SplashActivityV3.class, launcherIntent(context)).create();
        SplashActivityV3 splash = controller.get();
        View start = splash.findViewById(R.id.layoutStart);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_tnc).getVisibility());
        assertEquals(View.GONE, start.getVisibility());
        controller.start().resume().visible();
        // Two seconds of looper time let the fade-in finish, after which the Start button becomes
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        ShadowApplication app = shadowOf((android.app.Application) context);
        // The tutorial is started last, so it is on top of the permission screen.
        assertEquals(TutorialActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals(AskPermissionActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // After Start, the first-launch flag is cleared, so later launches take the timed path
        // instead.
        assertFalse(new engine.AppPreferences(context).isFirstLaunch());

        // The six-hour update alarm is set once, however often the splash comes up.
        Robolectric.buildActivity(SplashActivityV3.class, launcherIntent(context)).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // A second full setup still leaves one alarm, so setting it again does not add a
        // duplicate.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(6 * 60 * 60 * 1000L, alarms.getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void laterLaunchGoesOnAfterSixSecondsAndHandsTheDeepLinkOn() {
        engine.AppPreferences prefs = new engine.AppPreferences(context);
        // These flags skip the Start button and the permission screen, leaving only the timed move
        // to the main screen.
        prefs.setFirstLaunch(false);
        prefs.setPermissionGranted(true);
        Intent intent = launcherIntent(context).putExtra("click_type", "notification")
                .putExtra("click_value", "DL_KEY_SINGLE_APP").putExtra("PackageName", "com.example.one");
        // Setup itself advances the clock, so the wait is measured from this moment. created +
        // 5900 − now idles up to the 5.9-second mark, and the extra 200 ms then pass the
        // six-second mark.
        long created = SystemClock.uptimeMillis();
        ActivityController<SplashActivityV3> controller = Robolectric.buildActivity(SplashActivityV3.class, intent).setup();
        ShadowApplication app = shadowOf((android.app.Application) context);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 5900 - SystemClock.uptimeMillis()));
        assertNull(app.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = app.getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("DL_KEY_SINGLE_APP", next.getStringExtra("click_value"));
        assertEquals("com.example.one", next.getStringExtra("PackageName"));
        // The terms layout is hidden on a later launch.
        assertEquals(View.GONE, controller.get().findViewById(R.id.layout_tnc).getVisibility());

        // Left before the six seconds pass, the splash launches nothing.
        controller = Robolectric.buildActivity(SplashActivityV3.class, intent).setup();
        // Back press and destroy come before the delay ends, so the pending launch must never
        // fire, even after seven seconds.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void storesInstalledAppsInTheDownloadedAndSystemLists() throws Exception {
        install("com.example.user", 0);
        // A system app that has been updated goes to the system list; a system app that has never
        // been updated is stored in neither list.
        install("com.example.updatedsystem", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        Robolectric.buildActivity(SplashActivityV3.class, launcherIntent(context)).setup();
        AppPreferences prefs = new AppPreferences(context);
        // The lists are filled off the main thread, so this polls for up to 100 × 50 ms = 5 s
        // until the download list is no longer empty.
        for (int i = 0; i < 100 && prefs.getDownloadApps().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(prefs.getDownloadApps().contains("com.example.user"));
        assertFalse(prefs.getDownloadApps().contains("com.example.system"));
        assertEquals("[com.example.updatedsystem]", prefs.getSystemList().toString());
    }

    /**
     * Registers a bare package with the given ApplicationInfo flags in the package-manager shadow.
     */
    private void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
