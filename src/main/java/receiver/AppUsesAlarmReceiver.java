/*
 * Gates a phone-usage-limit notification on elapsed time and on total screen time. On each alarm
 * broadcast, onReceive compares the time since the last usage notification with a stored span. If
 * enough time has passed, it starts AppUsageLoader, whose callback converts total screen time to
 * hours and compares it with the user's whole-hour limit. When the limit is reached,
 * showUsageNotification posts a custom-layout notification with the usage time, the limit and up
 * to three app icons. The notification time is then stored, so later alarms skip the check until
 * the span passes again.
 */
package receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.quantum.supdate_pro.R;

import appusages.AppUsage;
import appusages.AppUsageLoader;
import appusages.UsageUtils;

import engine.AppLinker;

import java.util.List;

import mtools.appupdate.AppPreferences;
import mtools.appupdate.v2.SplashActivityV3;

public class AppUsesAlarmReceiver extends BroadcastReceiver {



    /**
     * Set in onReceive and used again inside the loader callback to read the hour limit and store
     * the notification time.
     */
    private AppPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {


        prefs = new AppPreferences(context);
        System.out.println("MyAlarmReceiver.onReceive AppUsesAlarmReceiver");
        long lastTime = prefs.getLastAppUseNotifiTime();
        long currentTime = System.currentTimeMillis();
        // Example: with a stored span of 86,400,000 ms (24 hours) and a last notification 20 hours
        // ago, diff is 72,000,000, so usage is not loaded. Once 24 hours have passed, the check
        // runs.
        long diff = currentTime - lastTime;
        long dayTime = prefs.getAppUseOneDayTime();
        if (diff >= dayTime) {

            new AppUsageLoader(context,new AppUsageLoader.AppUsageCallback() {
                @Override
                public void onAppUsageLoaded(List<AppUsage> data, long totalScreenTime) {
                    int phoneUsageTimer = prefs.getPhoneUsageTimer();
                    String usageTime = UsageUtils.formatDuration(totalScreenTime);
                    float timeInHours = UsageUtils.toHours(totalScreenTime);
                    System.out.println("MyAlarmReceiver.onDataFetched AppUsesAlarmReceiver" + (int) timeInHours + " " + phoneUsageTimer);
                    // Fractional hours are compared with a whole-hour limit. Against a limit of 3,
                    // 2.9 hours does not notify and 3.0 does. The log line above truncates the
                    // hours to an int.
                    if (timeInHours >= phoneUsageTimer) {
                        showUsageNotification(context, data, usageTime, phoneUsageTimer);
                        // The timestamp moves only when a notification is shown. A check that
                        // finds usage under the limit leaves the gate open, so the next alarm
                        // loads usage again.
                        prefs.setLastAppUseNotifiTime(System.currentTimeMillis());
                    }
                }
            }).execute(0, 0);

        }

    }


    /**
     * hourLimit, the hour limit, is shown for example as "3Hrs". Up to three icons come from the first
     * entries of data; with fewer entries the remaining image views keep the visibility set in the
     * layout.
     */
    private void showUsageNotification(Context context, List<AppUsage> data, String usageTime, int hourLimit) {

        Notification notification;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, SplashActivityV3.class);
        notificationIntent.addCategory(context.getPackageName());
        // A receiver's context is not an activity, so NEW_TASK is needed to start one. Together
        // with CLEAR_TASK it opens the splash activity in a fresh task and clears any activities
        // already in that task.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("click_type", "deeplink");
        notificationIntent.putExtra("click_value", "DL_APP_USAGE");



        // Request code 1202 matches the notify id. With FLAG_UPDATE_CURRENT, a later call reuses
        // the existing PendingIntent and replaces its extras with these.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1202, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        UsageUtils.addBundleString(context, "AN_Notification_TotalUsage_Notification", "AN_Notification_TotalUsage_Notification");

        // One RemoteViews serves as both the collapsed and the expanded layout below.
        RemoteViews notificationLayoutExpanded = new RemoteViews(context.getPackageName(), R.layout.notification_appusage);
        notificationLayoutExpanded.setTextViewText(R.id.contentTitle, "You have reached phone usage limit");
        notificationLayoutExpanded.setTextViewText(R.id.tvUseTime, usageTime);
        notificationLayoutExpanded.setTextViewText(R.id.tvTargetTime, hourLimit + "Hrs");


        // Icons are filled in the order of data. One entry sets only image1, three or more set all
        // three image views, and entries past the third are ignored.
        if (data.size() >= 1) {
            notificationLayoutExpanded.setViewVisibility(R.id.image1, View.VISIBLE);
            Drawable appIcon = UsageUtils.getAppIcon(context, data.get(0).packageName);
            notificationLayoutExpanded.setImageViewBitmap(R.id.image1, AppLinker.drawableToBitmap(appIcon));
        }
        if (data.size() >= 2) {
            notificationLayoutExpanded.setViewVisibility(R.id.image2, View.VISIBLE);
            Drawable appIcon = UsageUtils.getAppIcon(context, data.get(1).packageName);
            notificationLayoutExpanded.setImageViewBitmap(R.id.image2, AppLinker.drawableToBitmap(appIcon));
        }

        if (data.size() >= 3) {
            notificationLayoutExpanded.setViewVisibility(R.id.image3, View.VISIBLE);
            Drawable appIcon = UsageUtils.getAppIcon(context, data.get(2).packageName);
            notificationLayoutExpanded.setImageViewBitmap(R.id.image3, AppLinker.drawableToBitmap(appIcon));
        }

        // Android 8.0 and later require a channel. Creating channel "12345" on every call keeps an
        // existing channel's importance and only refreshes its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "12345";
            String channelName = context.getResources().getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Update Software Notification");
            notificationManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setCustomContentView(notificationLayoutExpanded)
                    .setCustomBigContentView(notificationLayoutExpanded);
            builder.setSmallIcon(R.drawable.status_app_icon);
            notification = builder.build();
        } else {
            // Below Android 8.0, NotificationCompat ignores the channel id.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "12345");
            notificationBuilder.setCustomContentView(notificationLayoutExpanded);
            notificationBuilder.setCustomBigContentView(notificationLayoutExpanded);
            // Releases before Lollipop get a different small-icon drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.status_app_icon);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.app_icon100);
            }


            notification = notificationBuilder.build();
        }
        // The content intent and flags are set on the built Notification after both branches, so
        // they apply on every API level.
        notification.contentIntent = pendingIntent;
        // Auto-cancel dismisses the notification when tapped. Sound and vibration are OR-ed into
        // whatever defaults the builder already set.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // Because the id 1202 is fixed, each new usage alert replaces the previous one instead of
        // stacking.
        notificationManager.notify(1202, notification);
    }
}
