/*
 * Receives Firebase Cloud Messaging messages and turns each into a system notification.
 * onMessageReceived logs the sender and body, then hands the message to sendNotification inside a
 * catch-all. sendNotification chooses the tap target from the data payload keys; some keys also
 * launch an activity straight away. It then posts one notification with sound and auto-cancel
 * whose tap runs that target.
 */
package mtools.appupdate;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import app.quantum.supdate_pro.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // getFrom gives the sender id or the topic the message came through.
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // getNotification() is null for data-only messages; such a message has no title or body.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String body = notification != null ? notification.getBody() : null;
        Log.d(TAG, "Notification Message Body: " + body);

        System.out.println("152 get ding");
        System.out.println("152 get message " + remoteMessage.getFrom());
        System.out.println("152 get message " + body);
        System.out.println("152 checking notification " + remoteMessage.getNotification());

        // Any exception from building or posting the notification is caught and printed here, so
        // it never leaves onMessageReceived.
        try {
            sendNotification(remoteMessage);
        } catch (Exception e) {
            System.out.println("here is the notification exception " + e);
        }

    }

    private void sendNotification(RemoteMessage remoteMessage) {
        System.out.println("152 get message");
        System.out.println("152 get message check data " + remoteMessage.getData());
        System.out.println("152 get message check mesasge tupe " + remoteMessage.getMessageType());
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification != null ? notification.getTitle() : null;
        System.out.println("152 get message check mesasge tupe " + title);
        // Without a type1, type2 or type3 key a tap opens MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        if (remoteMessage.getData() != null) {
            // Keys are visited in the data Map's iteration order, and each type key replaces
            // intent, so when several are present the last one visited sets the tap target.
            Iterator<String> keyIterator = remoteMessage.getData().keySet().iterator();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                String value = remoteMessage.getData().get(key);
                System.out.println("my value is here please " + value + " " + key);
                if (key.equalsIgnoreCase("type1")) {

                    System.out.println("inside type1");

                    intent = new Intent(this, MainActivity.class);
                }
                else if (key.equalsIgnoreCase("type2")) {
                    System.out.println("inside type2 " + value);

                    try {

                        // type2 launches the view intent now and also leaves it as the
                        // notification's tap target. NEW_TASK is needed because the start comes
                        // from a Service context, not an Activity.
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(value));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        System.out.println("inside type2 inside");

                        startActivity(intent);
                    } catch (Exception e) {
                        System.out.println("inside type2 inside exception");

                        // If the immediate launch fails, MainActivity is opened at once instead.
                        // intent was already replaced, so when startActivity is the call that
                        // failed, the tap target is still the view intent.
                        callMain();

                    }
                }
                else if (key.equalsIgnoreCase("type3")) {
                    // type3 only sets the tap target, with the payload value passed as the
                    // "inapps" extra; nothing is launched now.
                    intent = new Intent(this, InAppPrompt.class);
                    intent.putExtra("inapps", value);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                } else {
                    // Any other key starts MainActivity at once and leaves intent unchanged; this
                    // runs once per such key, so two unknown keys start it twice.
                    callMain();
                }
            }
        }

        // CLEAR_TOP means that if the target activity already runs in the task, the activities
        // above it are closed instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT, the tap intent can be used once. Notification id 0 is fixed, so each
        // message replaces the previous notification, and FLAG_UPDATE_CURRENT gives the tap the
        // new message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_icon100)
                .setContentTitle(title)
                .setContentText(notification != null ? notification.getBody() : null)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }


    /**
     * Starts MainActivity at once from the service; NEW_TASK is needed because a Service has no
     * task of its own.
     */
    private void callMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
