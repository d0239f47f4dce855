/*
 * Tests the notification that ForceNotificationActivity posts about apps with updates. setUp
 * installs the test store's apps and stores two packages in the update list and one in the other
 * list. post opens the activity, asserts that exactly one notification exists and returns it under
 * id 1202. The count on its custom view is the two lists added together, and the button's
 * broadcast clears the notification. The static directUpdateLaunch picks where a tap leads, so
 * tearDown restores it.
 */
package mtools.appupdate.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import engine.AppConfig;
import mtools.appupdate.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.quantum.supdate_pro.R;
import versioncheck.TestStore;

@RunWith(RobolectricTestRunner.class)
public class ForceNotificationActivityTest {
    private Application app;
    private NotificationManager manager;
    /**
     * Saved at construction so tearDown can undo the value a test sets.
     */
    private final String launch = AppConfig.directUpdateLaunch;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestStore.installApps(app);
        AppPreferences prefs = new AppPreferences(app);
        prefs.saveUpdateArray(new ArrayList<>(Arrays.asList("com.example.update", "com.example.varies")));
        prefs.saveVariesArray(new ArrayList<>(Arrays.asList("com.example.multi")));
    }

    @After
    public void tearDown() {
        AppConfig.directUpdateLaunch = launch;
    }

    private Notification post() {
        Robolectric.buildActivity(ForceNotificationActivity.class).setup();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getNotification(1202);
    }

    @Test
    public void postsOneNotificationWhoseButtonDismissesIt() throws Exception {
        Notification notification = post();
        TextView count = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv);
        // Two update entries plus one other entry give "+3 Apps".
        assertEquals("+3 Apps", count.getText().toString());
        // Rebuilds the button's broadcast. With FLAG_NO_CREATE, getBroadcast returns null unless
        // an equal PendingIntent under code 1202 already exists, so sending it shows the
        // notification registered this exact action.
        Intent button = new Intent(app, services.NotificationActionReceiver.class).setAction("btn_action")
                .addCategory(app.getPackageName());
        PendingIntent.getBroadcast(app, 1202, button, PendingIntent.FLAG_NO_CREATE).send();
        // The receiver runs after send returns, so the test waits for the notification to go.
        TestStore.waitFor(() -> shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void tapOpensTheUpdateListDirectlyOrThroughTheSplash() {
        AppConfig.directUpdateLaunch = "1";
        Intent tap = shadowOf(post().contentIntent).getSavedIntent();
        // With "1" the tap opens the update list directly; with "0" it goes through the splash
        // screen and carries the list key as "click_value".
        assertEquals(SoftwareUpdateActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Update_Found", tap.getStringExtra("_data"));
        // Cleared so the next post() again sees exactly one notification.
        manager.cancelAll();
        AppConfig.directUpdateLaunch = "0";
        tap = shadowOf(post().contentIntent).getSavedIntent();
        assertEquals(SplashActivityV3.class.getName(), tap.getComponent().getClassName());
        assertEquals("Update_Found", tap.getStringExtra("click_value"));
    }

    @Test
    public void aStoredAppRemovedSinceStillCountsInTheNotification() {
        new AppPreferences(app).saveVariesArray(new ArrayList<>(Arrays.asList("com.example.multi", "com.example.gone")));
        TextView count = post().contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv);
        // The count follows the stored entries: 2 + 2 gives "+4 Apps".
        assertEquals("+4 Apps", count.getText().toString());
    }
}
