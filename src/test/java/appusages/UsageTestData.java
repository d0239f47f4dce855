/*
 * Static helpers shared by the usage tests: setUp must run first, since it fixes the default time
 * zone and then derives the today and yesterday midnights that session times are built on;
 * tearDown puts the zone back. The other helpers grant or withdraw usage access, add foreground
 * and background events to the shadow usage stats, run queued main-thread work, and lay out views
 * so list rows can be read as text.
 */
package appusages;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate_pro.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager;

/**
 * Test set-up: a time zone in which it is now past noon, three launchable apps and one without a
 * launcher, their usage events for today and yesterday, both grants, AsyncTasks run at once.
 * Today: Alpha 10 + 20 min (2 launches), Beta 60 min, the non-launchable app 30 min.
 * Yesterday: Gamma 45 min, Alpha 5 min.
 */
public class UsageTestData {
    public static final String ALPHA = "com.example.alpha", BETA = "com.example.beta", GAMMA = "com.example.gamma";
    public static final long MIN = 60 * 1000L, HOUR = 60 * MIN;
    /**
     * Zero until setUp runs; each setUp recomputes them for the zone it sets.
     */
    public static long today, yesterday;
    /**
     * The zone at class load, before any setUp changes it; tearDown restores it.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    public static void setUp(Application app, boolean withEvents) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the offset that makes the local hour 13, so every session of today (the last ends
        // at 11:00) lies before now; e.g. at 20:xx UTC the zone is GMT-07, and at 00:xx UTC it is
        // GMT+13.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 13 - utcHour)));
        // Read after the zone change, since the ranges follow the default zone.
        today = UsageUtils.getRange(TimePeriod.TODAY)[0];
        yesterday = UsageUtils.getRange(TimePeriod.YESTERDAY)[0];
        // AsyncTask work runs at once on the calling thread; its results still go through the main
        // looper, which idle lets run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setUsageAccess(app, AppOpsManager.MODE_ALLOWED);
        install(app, ALPHA, "Alpha", true);
        install(app, BETA, "Beta", true);
        install(app, GAMMA, "Gamma", true);
        // Installed but given no launcher activity, so the usage rows leave it out.
        install(app, "com.example.service", "Service", false);
        if (withEvents) {
            session(app, ALPHA, today + 8 * HOUR, 10 * MIN);
            session(app, ALPHA, today + 9 * HOUR, 20 * MIN);
            session(app, BETA, today + 10 * HOUR, HOUR);
            session(app, "com.example.service", today + 10 * HOUR, 30 * MIN);
            session(app, GAMMA, yesterday + 8 * HOUR, 45 * MIN);
            session(app, ALPHA, yesterday + 9 * HOUR, 5 * MIN);
        }
    }

    public static void tearDown() {
        TimeZone.setDefault(ZONE);
    }

    public static void setUsageAccess(Context context, int mode) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    public static void session(Context context, String packageName, long start, long length) {
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(packageName).setClass(packageName + ".Main")
                .setTimeStamp(start).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        // A length of 0 adds only the foreground event.
        if (length > 0) {
            usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(packageName).setClass(packageName + ".Main")
                    .setTimeStamp(start + length).setEventType(UsageEvents.Event.MOVE_TO_BACKGROUND).build());
        }
    }

    /** Lets queued work and its results on the main thread run. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out on a phone-sized screen. */
    public static void layout(View view) {
        // Exact 1080 by 1920 measures give the views a real size; a RecyclerView creates no
        // children before such a layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Name, time, launches and share of each usage row. */
    public static String rows(RecyclerView list) {
        // Rows exist only after layout, so the list is laid out before its children are read; a
        // row reads e.g. 'Beta 1h 0m 1 Time 66%'.
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.app_name) + " " + text(row, R.id.app_usage) + " " + text(row, R.id.app_time)
                    + " " + ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress() + "%");
        }
        return rows.toString();
    }

    private static void install(Context context, String packageName, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = "/data/app/" + packageName + ".apk";
        shadowOf(context.getPackageManager()).installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
            // addIntentFilterForActivity declares a checked exception for an activity it does not
            // know; the line above adds it, and any failure becomes an AssertionError so set-up
            // fails loudly.
            try {
                shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }
}
