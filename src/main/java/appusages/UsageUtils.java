/*
 * Stateless helpers for the usage screens. They format durations and byte counts as text, build
 * time ranges for each TimePeriod as {start, end} epoch milliseconds, look up packages through
 * PackageManager, and check and request the phone-state permission. getRange is the entry point
 * for ranges and dispatches to one private builder per period. Each builder reads the clock
 * itself, so two calls give slightly different end times.
 */
package appusages;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.core.app.ActivityCompat;

import app.quantum.supdate_pro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.READ_PHONE_STATE;

public class UsageUtils {
    /**
     * Truncates to whole seconds, e.g. 3,725,000 ms gives 3725 s and "1h 2m 5s". Anything under
     * 1000 ms, including negatives down to -999, prints "0s".
     */
    public static String formatDuration(long millis) {
        long sec = millis / 1000;
        if (sec < 60) {
            return String.format("%ss", sec);
        } else if (sec < 3600) {
            return String.format("%sm %ss", sec / 60, sec % 60);
        } else {
            return String.format("%sh %sm %ss", sec / 3600, (sec % 3600) / 60, (sec % 3600) % 60);
        }
    }

    /**
     * Same as formatDuration but drops the seconds from one hour up, e.g. 3,725,000 ms gives "1h
     * 2m".
     */
    public static String formatDurationHm(long millis) {
        long sec = millis / 1000;
        if (sec < 60) {
            return String.format("%ss", sec);
        } else if (sec < 3600) {
            return String.format("%sm %ss", sec / 60, sec % 60);
        } else {
            return String.format("%sh %sm", sec / 3600, (sec % 3600) / 60);
        }
    }

    /**
     * Fractional hours, e.g. 5,400,000 ms gives 1.5.
     */
    public static float toHours(long millis) {
        return millis / 1000f / 3600;
    }

    /**
     * Returns 0 when the package is not found, after printing the stack trace.
     */
    public static int getUid(PackageManager pm, String packageName) {
        int uid = 0;
        try {
            uid = pm.getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * Returns {start, end}. The ITERATE_ cases need a day offset as params[0] and fail with an
     * index error without one; the other cases ignore params.
     */
    public static long[] getRange(TimePeriod timePeriod, Integer... params) {
        long[] range;

        switch (timePeriod) {
            case TODAY:
                range = todayRange();
                break;
            case YESTERDAY:
                range = yesterdayRange();
                break;
            case THIS_WEEK:
                // THIS_WEEK and MONTH map to rolling ranges that end now, not to the calendar week
                // or month.
                range = lastWeekRange();
                break;
            case MONTH:
                range = lastMonthRange();
                break;
            case THIS_YEAR:
                range = thisYearRange();
                break;
            case ITERATE_WEEKLY: {
                range = iterateRange(params[0]);
                break;
            }
            case ITERATE_MONTHLY: {
                range = iterateRange(params[0]);
                break;
            }
            // Any other period falls back to today.
            default:
                range = todayRange();
        }
        return range;

    }

    /**
     * From local midnight today to now.
     */
    private static long[] todayRange() {
        long endTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startTime = cal.getTimeInMillis();
        return new long[]{startTime, endTime};
    }

    private static long[] yesterdayRange() {
        // Example: at 10:00 the start is yesterday 00:00, and start plus 24 hours is today 00:00,
        // which is already before now.
        final long endTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(endTime - DateUtils.DAY_IN_MILLIS);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final long startTime = cal.getTimeInMillis();
        // end of yesterday, but never later than now
        long finalEndTime = startTime + DateUtils.DAY_IN_MILLIS;
        if (finalEndTime > endTime) {
            finalEndTime = endTime;
        }
        return new long[]{startTime, finalEndTime};
    }

    private static long[] lastWeekRange() {
        Calendar calendar = Calendar.getInstance();
        // Six calendar days back at the current time of day, not at midnight, up to now.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        return new long[]{calendar.getTimeInMillis(), System.currentTimeMillis()};
    }

    private static long[] lastMonthRange() {
        Calendar cal = Calendar.getInstance();
        // Goes back 29 days at the current time of day, so together with today the range touches
        // 30 calendar dates.
        cal.add(Calendar.DATE, -29);
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        System.out.println("this is the last " + sdf.format(cal.getTime()));
        return new long[]{cal.getTimeInMillis(), System.currentTimeMillis()};
    }


    private static long[] thisYearRange() {
        long endTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        // From January 1 00:00 local time of the current year to now.
        cal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startTime = cal.getTimeInMillis();

        return new long[]{startTime, endTime};
    }

    public static String formatBytes(long bytes) {
        int unit = 1024;
        // Values under 1024, negatives included, print as plain bytes. Past this point exp is at
        // least 1, so charAt(exp - 1) starts at 'K'.
        if (bytes < unit) return bytes + " B";
        // exp is the power of 1024 at or below the value. Example: 1536 gives exp 1, then 1.5 and
        // "1.5 KB"; 3,000,000 gives exp 2 and "2.9 MB". Decimals follow the default locale.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = String.valueOf("KMGTPE".charAt(exp - 1));
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }

    /**
     * True exactly when getApplicationInfo finds the package; a missing package prints a stack
     * trace and gives false.
     */
    public static boolean isPackageInstalled(PackageManager pm, String packageName) {
        ApplicationInfo applicationInformation = null;
        try {
            applicationInformation = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (applicationInformation != null)
            return true;
        else
            return false;
    }

    public static boolean hasLaunchIntent(PackageManager pm, String packageName) {
        return pm.getLaunchIntentForPackage(packageName) != null;
    }


    /**
     * Falls back to the app's own launcher icon when the package is not found.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return context.getResources().getDrawable(R.mipmap.ic_launcher);
        }
    }

    /**
     * Falls back to the package name itself when the package cannot be found, without logging.
     */
    public static String getAppLabel(PackageManager pm, String packageName) {
        String label = packageName;
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (applicationInfo != null) {
            label = String.valueOf(pm.getApplicationLabel(applicationInfo));
        }
        return label;
    }

    public static boolean hasPhoneStatePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.checkSelfPermission(READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public static void requestPhoneStatePermission(Activity activity, int requestCode) {
        // Both permissions are asked in one request; the outcome arrives in the activity's
        // onRequestPermissionsResult with requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{READ_PHONE_STATE, ACCESS_WIFI_STATE}, requestCode);

    }

    // the whole day lying `duration` days before today
    private static long[] iterateRange(int duration) {
        // Formatting to ddMMyyyy and parsing back drops the time of day, giving local midnight.
        // Example: duration 2 on a Wednesday yields Monday 00:00:00 to Monday 23:59:59.
        Calendar cal = Calendar.getInstance();
        Calendar finalEndTime = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
            Date todayMidnight = sdf.parse(sdf.format(cal.getTime()));
            cal.setTime(todayMidnight);
            cal.add(Calendar.DATE, -duration);
            finalEndTime.setTime(todayMidnight);
            finalEndTime.add(Calendar.DATE, -duration);
            finalEndTime.set(Calendar.HOUR_OF_DAY, 23);
            finalEndTime.set(Calendar.MINUTE, 59);
            finalEndTime.set(Calendar.SECOND, 59);
        } catch (Exception e) {
            System.out.println("exception itrateForWeeklyForMonthly " + e);
        }
        return new long[]{cal.getTimeInMillis(), finalEndTime.getTimeInMillis()};
    }


    public static void addBundleString(Context context, String key, String value) {
        Bundle mFirebaseAnalyticsBundle = new Bundle();
        mFirebaseAnalyticsBundle.putString(key, value);
    }
}
