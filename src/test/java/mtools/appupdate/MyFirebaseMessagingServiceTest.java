/*
 * Feeds the push service messages built from a bundle and checks the notification it posts and
 * where a tap leads. receive adds a title, a body, a notification flag and one key-value pair,
 * calls onMessageReceived on a fresh service and reads notification 0. tapIntent reads the intent
 * held inside the notification's PendingIntent. The key chooses the target: type1 and unknown keys
 * open the main screen, type2 opens the given link and type3 opens an in-app prompt showing the
 * value.
 */
package mtools.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.quantum.supdate_pro.R;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Notification receive(String key, String value) {
        return receive(key, value, true);
    }

    private Notification receive(String key, String value, boolean withNotification) {
        Bundle bundle = new Bundle();
        // withNotification picks the flag value; data-only messages use "0" and come out with no
        // title.
        bundle.putString("gcm.n.e", withNotification ? "1" : "0");
        bundle.putString("gcm.n.title", "New offer");
        bundle.putString("gcm.n.body", "Tap to see it");
        bundle.putString(key, value);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message is read back under id 0, so each call sees the newest post.
        return shadowOf(manager).getNotification(0);
    }

    private Intent tapIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushPostsItsNotificationAndOpensWhatItsTypeSays() {
        Notification notification = receive("type3", "Pro features");
        assertEquals("New offer", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to see it", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent prompt = tapIntent(notification);
        assertEquals(InAppPrompt.class.getName(), prompt.getComponent().getClassName());
        InAppPrompt screen = Robolectric.buildActivity(InAppPrompt.class, prompt).setup().get();
        // The prompt screen shows the value sent with type3.
        assertEquals("Pro features", ((TextView) screen.findViewById(R.id.tvPrompt)).getText().toString());

        assertEquals(MainActivity.class.getName(), tapIntent(receive("type1", "x")).getComponent().getClassName());

        Intent link = tapIntent(receive("type2", "https://example.com/offer"));
        assertEquals("https://example.com/offer", link.getDataString());
        // A type2 message also starts a view of the link when it arrives, not only on tap.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/offer", opened.getDataString());
    }

    @Test
    public void dataOnlyAndUntypedMessagesStillPostANotificationThatOpensTheMainScreen() {
        Notification dataOnly = receive("type1", "x", false);
        assertNull(dataOnly.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), tapIntent(dataOnly).getComponent().getClassName());
        // "campaign" is none of the type keys, yet the tap still opens MainActivity.
        assertEquals(MainActivity.class.getName(), tapIntent(receive("campaign", "x")).getComponent().getClassName());
    }
}
