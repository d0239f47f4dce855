/*
 * Turns one package's foreground and background events in a period into a timeline of sessions.
 * doInBackground scans the event stream in order, opens a session at a foreground event and closes
 * it at the next background event. Events of other packages are skipped. onPostExecute hands the
 * list of sessions to the callback on the main thread.
 */
package appusages;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Sessions of one package in the period of R.array.duration index durationStatus, oldest first.
 * Each session is [launch, exit] as TimelineAdapter reads it; one still open has no exit.
 */
public class UsageListLoader extends AsyncTask<String, Void, List<List<AppUsage>>> {

    public interface UsageListCallback {
        void onUsageListLoaded(List<List<AppUsage>> usageList);
    }

    private final Context context;
    private final UsageListCallback callback;
    /**
     * Index into TimePeriod, used to pick the range; it must stay within the enum's size.
     */
    private final int durationStatus;

    public UsageListLoader(Context context, UsageListCallback callback, int durationStatus) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.durationStatus = durationStatus;
    }

    @Override
    protected List<List<AppUsage>> doInBackground(String... packageNames) {
        // Only the period is passed here, unlike AppUsageLoader, which also passes an offset.
        long[] range = UsageUtils.getRange(TimePeriod.values()[durationStatus]);
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<List<AppUsage>> sessions = new ArrayList<>();
        // The session that is still waiting for its exit; null means no session is open.
        List<AppUsage> open = null;

        UsageEvents events = manager.queryEvents(range[0], range[1]);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // Only packageNames[0] is used; execute must pass at least one name.
            if (!packageNames[0].equals(event.getPackageName())) {
                continue;
            }
            // A foreground event while a session is open is ignored, so a session starts at its
            // first foreground event. A background event with no open session, such as one for an
            // app opened before the range, is ignored too. Example: FG 100, FG 200, BG 300, BG
            // 400, FG 500 gives [[100, 300], [500]].
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && open == null) {
                open = new ArrayList<>();
                open.add(point(event));
                sessions.add(open);
            } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND && open != null) {
                open.add(point(event));
                open = null;
            }
        }
        return sessions;
    }

    /**
     * Each point is a bare AppUsage that carries only the package, the class and the event time.
     */
    private static AppUsage point(UsageEvents.Event event) {
        AppUsage usage = new AppUsage();
        usage.packageName = event.getPackageName();
        usage.className = event.getClassName();
        usage.launchTime = event.getTimeStamp();
        return usage;
    }

    @Override
    protected void onPostExecute(List<List<AppUsage>> usageList) {
        callback.onUsageListLoaded(usageList);
    }
}
