/*
 * Checks the usage-limit alarm and the alarms set at boot. When the stored hour limit is reached,
 * the usage receiver posts a notification that links to app usage. It does not post again on the
 * next alarm. At boot, the usage alarm is set only while usage access is granted, and the six-hour
 * alarm is always set. UsageTestData prepares usage records and access before each test and undoes
 * them afterwards.
 */
package receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.quantum.supdate_pro.R;

import appusages.UsageTestData;

import java.util.ArrayList;
import java.util.List;

import mtools.appupdate.AppPreferences;
import mtools.appupdate.v2.SplashActivityV3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import services.IntervalProvider;

@RunWith(RobolectricTestRunner.class)
public class AppUsesAlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        UsageTestData.setUp(app, true);
    }

    @After
    public void tearDown() {
        UsageTestData.tearDown();
    }

    /**
     * Fires the usage alarm directly, then lets UsageTestData run the work it started.
     */
    private void alarm() {
        new AppUsesAlarmReceiver().onReceive(app, new Intent(app, AppUsesAlarmReceiver.class));
        UsageTestData.idle();
    }

    @Test
    public void reachingTheLimitPostsTheUsageNotificationOncePerInterval() {
        new AppPreferences(app).setPhoneUsageTimer(1);
        alarm();
        Notification notification = shadowOf(notifications).getNotification(1202);
        View content = notification.contentView.apply(app, null);
        // The usage data adds up to 1h 30m, so a limit of 1 hour is reached and a limit of 2 hours
        // is not.
        assertEquals("1h 30m 0s", ((TextView) content.findViewById(R.id.tvUseTime)).getText().toString());
        assertEquals("1Hrs", ((TextView) content.findViewById(R.id.tvTargetTime)).getText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivityV3.class.getName(), tap.getComponent().getClassName());
        // A tap goes through the splash screen with DL_APP_USAGE, which the splash test shows
        // being passed on to the main screen.
        assertEquals("DL_APP_USAGE", tap.getStringExtra("click_value"));

        // Clearing the posted notifications first means a second post would show up in the count,
        // so a count of zero proves the alarm does not notify twice in one interval.
        notifications.cancelAll();
        alarm();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void underTheLimitNothingIsPosted() {
        new AppPreferences(app).setPhoneUsageTimer(2);
        alarm();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void bootSetsTheUsageAlarmOnlyWithUsageAccess() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The usage alarm's interval comes from IntervalProvider, and the six-hour alarm's is
        // 21600000 ms = 6 × 60 × 60 × 1000.
        assertEquals("AppUsesAlarmReceiver " + IntervalProvider.getInterval(app) + "|MyAlarmReceiver 21600000", scheduled(alarms));

        // The alarms are cancelled one by one so the next boot is counted from an empty schedule.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        }
        UsageTestData.setUsageAccess(app, AppOpsManager.MODE_IGNORED);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("MyAlarmReceiver 21600000", scheduled(alarms));
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        // With access still refused, a time-change broadcast leaves exactly one alarm: no usage
        // alarm is added and the six-hour one is not doubled.
        assertTrue(alarms.getScheduledAlarms().size() == 1);
    }

    /**
     * Turns each alarm into "ClassName interval", dropping the receiver package prefix. The
     * entries are joined with "|" in the order the shadow returns them.
     */
    private String scheduled(ShadowAlarmManager alarms) {
        List<String> names = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            names.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName()
                    .replace("receiver.", "") + " " + alarm.interval);
        }
        return String.join("|", names);
    }
}
