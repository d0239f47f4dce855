/*
 * Re-creates the repeating alarms after the device boots, since AlarmManager alarms do not survive
 * a reboot. The update alarm is always scheduled. The usage alarm is scheduled only on Lollipop or
 * later, when the usage permission is held.
 */
package receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import appusages.AppUsagePermission;

import services.IntervalProvider;

public class BootReceiver extends BroadcastReceiver {


    private void scheduleUpdateAlarm(Context context) {
        Intent alarmIntent = new Intent(context, MyAlarmReceiver.class);
        // The usage alarm also uses request code 0, but the two PendingIntents stay distinct
        // because their intents target different receiver classes.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC fires by wall-clock time without waking the device. The first alarm comes one full
        // interval after boot, not at boot.
        if (manager != null) {
            // Repeats every six hours
            manager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 21600000L, 21600000L, pendingIntent);
        }
    }



    private void scheduleUsageAlarm(Context context) {
        Intent alarmIntent = new Intent(context, AppUsesAlarmReceiver.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        AlarmManager alarmManager=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager!=null){
            long currentTime=System.currentTimeMillis();
            // IntervalProvider gives both the first delay and the repeat period. It is called
            // twice, once for each.
            alarmManager.setRepeating(AlarmManager.RTC,
                    currentTime + IntervalProvider.getInterval(context),IntervalProvider.getInterval(context), pendingIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action != null) {
            if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                scheduleUpdateAlarm(context);

                // The version check comes first, so the permission helper is never called below
                // Lollipop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppUsagePermission.getInstance().hasPermission(context))
                    scheduleUsageAlarm(context);



            }
        }
    }
}
