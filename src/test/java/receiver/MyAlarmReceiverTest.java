/*
 * Checks what the alarm broadcast does: it checks versions against the local store server and,
 * when allowed, opens the forced notification screen. setUp installs the five test packages
 * through TestStore, points AppConfig at the server and saves them as the download list. tearDown
 * stops the server. Each test fires the alarm, then reads the started activity and the stored
 * preferences.
 */
package receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import mtools.appupdate.AppPreferences;
import mtools.appupdate.v2.ForceNotificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.store.StoreStub;
import versioncheck.TestStore;

@RunWith(RobolectricTestRunner.class)
public class MyAlarmReceiverTest {
    private Application app;
    private AppPreferences prefs;
    private StoreStub stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        stub = TestStore.start(app);
        prefs = new AppPreferences(app);
        // The saved list names the five packages TestStore.start installs, so each listed package
        // has an installed version to compare.
        prefs.saveDownloadApps(new ArrayList<>(Arrays.asList("com.example.update", "com.example.current",
                "com.example.varies", "com.example.multi", "com.example.unknown")));
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    // The alarm as the splash sets it: a broadcast to MyAlarmReceiver.
    private void fireAlarm() throws Exception {
        app.sendBroadcast(new Intent(app, MyAlarmReceiver.class));
        // waitFor gives up without failing after 200 tries of 25 ms (about five seconds), so when
        // nothing starts, fireAlarm returns after that wait and the test's assertions decide.
        TestStore.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @Test
    public void periodicCheckStoresTheListsAndStartsTheNotification() throws Exception {
        fireAlarm();
        // peekNextStartedActivity in fireAlarm leaves the intent queued, so this call still finds
        // it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ForceNotificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("com.example.update", "com.example.varies"), prefs.getUpdateArray());
        assertEquals(Arrays.asList("com.example.multi"), prefs.getVariesArray());
        // The notification time must have been stamped during this run, within the last minute.
        assertTrue(System.currentTimeMillis() - prefs.getNotification() < 60000);
    }

    @Test
    public void nothingWhenNotificationsAreOffOrInsideTheInterval() throws Exception {
        // With notifications switched off, the alarm must start nothing.
        prefs.setChecked(false);
        fireAlarm();
        assertNull(shadowOf(app).getNextStartedActivity());
        prefs.setChecked(true);
        // The interval is 21,600,000 ms (6 h) and the last notification is 3,600,000 ms (1 h) old,
        // so the next check is still 5 h away.
        prefs.saveTimeKey(6 * 60 * 60 * 1000L);
        prefs.setNotification(System.currentTimeMillis() - 60 * 60 * 1000L);
        fireAlarm();
        assertNull(shadowOf(app).getNextStartedActivity());
        // No check ran, so the update list stays empty.
        assertEquals(0, prefs.getUpdateArray().size());
    }
}
