package services;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Repeat interval of the usage-limit alarm: how often today's screen time is checked.
 */
public class IntervalProvider {

    public static long getInterval(Context context) {
        return AlarmManager.INTERVAL_FIFTEEN_MINUTES;
    }
}
