/*
 * Builds, for one period, a usage row per app that has a launch intent, from the platform's
 * foreground and background events, and adds the period's grand total. doInBackground reads the
 * event stream once and pairs each foreground event with the next background event of the same
 * package to add up time. Apps still open at the end count up to the period's end. On Android M
 * through P, addDataUsage then adds mobile and Wi-Fi byte counts per app. onPostExecute hands the
 * list and the totalTime field, summed in the background, to the callback on the main thread.
 */
package appusages;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the usage events of a period and gives, per launchable app, its foreground time and launch
 * count, plus the total of the period. params[1] is the index of R.array.duration, params[0] is
 * handed to UsageUtils.getRange for the iterate periods.
 */
public class AppUsageLoader extends AsyncTask<Integer, Void, List<AppUsage>> {

    public interface AppUsageCallback {
        void onAppUsageLoaded(List<AppUsage> appUsageList, long totalTimeInForeground);
    }

    private final Context context;
    private final AppUsageCallback callback;
    /**
     * Sum of every row's totalTime; it is written in doInBackground and read in onPostExecute, so
     * it is only valid after the background step finishes.
     */
    private long totalTime;

    public AppUsageLoader(Context context, AppUsageCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected List<AppUsage> doInBackground(Integer... params) {
        // range[0] and range[1] are the start and end of the period, and they bound both the event
        // query and the data query. AppUsageManager passes (0, durationIndex), so params[1] picks
        // the TimePeriod.
        long[] range = UsageUtils.getRange(TimePeriod.values()[params[1]], params[0]);
        PackageManager pm = context.getPackageManager();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Insertion order is kept, so rows come out in the order of each app's first foreground
        // event in the period.
        Map<String, AppUsage> usages = new LinkedHashMap<>();
        // Package to the timestamp of its latest foreground event that has not yet been matched by
        // a background event.
        Map<String, Long> openSince = new HashMap<>();
        // Packages found to have no launch intent, so hasLaunchIntent is asked at most once per
        // package.
        Set<String> skipped = new HashSet<>();

        UsageEvents events = manager.queryEvents(range[0], range[1]);
        // One Event instance is reused; getNextEvent overwrites it on each pass.
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            String packageName = event.getPackageName();
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                AppUsage usage = usages.get(packageName);
                if (usage == null) {
                    if (skipped.contains(packageName) || !UsageUtils.hasLaunchIntent(pm, packageName)) {
                        skipped.add(packageName);
                        continue;
                    }
                    usage = new AppUsage();
                    usage.packageName = packageName;
                    usage.appName = UsageUtils.getAppLabel(pm, packageName);
                    usages.put(packageName, usage);
                }
                // Every foreground event counts as a launch. launchTime and className keep the
                // latest one, and a second foreground event before a background one replaces the
                // stored start time.
                usage.launchCount++;
                usage.launchTime = event.getTimeStamp();
                usage.className = event.getClassName();
                openSince.put(packageName, event.getTimeStamp());
            } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND && openSince.containsKey(packageName)) {
                usages.get(packageName).totalTime += event.getTimeStamp() - openSince.remove(packageName);
            }
        }
        // apps still in the foreground count up to the end of the period
        for (Map.Entry<String, Long> open : openSince.entrySet()) {
            // Example: an app opened at 8500 with range[1] at 10000 gets 1500 ms added.
            usages.get(open.getKey()).totalTime += range[1] - open.getValue();
        }

        List<AppUsage> list = new ArrayList<>(usages.values());
        // Runs before the totals loop; it only sets the data fields and leaves time unchanged.
        addDataUsage(list, range);
        for (AppUsage usage : list) {
            usage.foregroundTime = usage.totalTime;
            totalTime += usage.totalTime;
        }
        return list;
    }

    /**
     * Mobile and Wi-Fi bytes per app, from Android M up to P; from Q on the subscriber id can't be
     * read and the rows hide the data.
     */
    private void addDataUsage(List<AppUsage> list, long[] range) {
        // From Q on the subscriber id can't be read, so the data query is skipped on those
        // versions and below M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        NetworkStatsManager stats = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        try {
            // getSubscriberId needs phone-state permission. A SecurityException, or any other
            // failure up to the loop, lands in the catch, and no row gets data values here.
            String subscriberId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            Map<Integer, Long> mobile = bytesByUid(stats.querySummary(ConnectivityManager.TYPE_MOBILE, subscriberId, range[0], range[1]));
            Map<Integer, Long> wifi = bytesByUid(stats.querySummary(ConnectivityManager.TYPE_WIFI, "", range[0], range[1]));
            for (AppUsage usage : list) {
                // Bytes are kept per uid, so packages that share a uid show the same totals.
                int uid = UsageUtils.getUid(context.getPackageManager(), usage.packageName);
                usage.mobileData = mobile.containsKey(uid) ? mobile.get(uid) : 0;
                usage.wifiData = wifi.containsKey(uid) ? wifi.get(uid) : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A summary can hold several buckets for one uid, so received and sent bytes are summed per
     * uid. Example: buckets for one uid of (rx 500, tx 100) and (rx 200, tx 0) give 800. The stats
     * object is closed after it has been read.
     */
    private static Map<Integer, Long> bytesByUid(NetworkStats networkStats) {
        Map<Integer, Long> bytes = new HashMap<>();
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            Long sum = bytes.get(bucket.getUid());
            bytes.put(bucket.getUid(), (sum == null ? 0 : sum) + bucket.getRxBytes() + bucket.getTxBytes());
        }
        networkStats.close();
        return bytes;
    }

    @Override
    protected void onPostExecute(List<AppUsage> appUsages) {
        callback.onAppUsageLoaded(appUsages, totalTime);
    }
}
