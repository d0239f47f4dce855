package appusages;

import java.util.List;

/**
 * Loads the usage list for one screen at a time. UsageAccess must hold a context first
 * (AppUsagePermission.hasPermission sets it).
 */
public class AppUsageManager {
    private static AppUsageManager instance;
    private AppUsageScreen screen;

    public static AppUsageManager getInstance() {
        if (instance == null) {
            instance = new AppUsageManager();
        }
        return instance;
    }

    public static boolean hasUsagePermission() {
        return UsageAccess.hasUsageStatsPermission();
    }

    public static void requestUsageAccess() {
        UsageAccess.openUsageSettings();
    }

    public AppUsageManager setListener(AppUsageScreen screen) {
        this.screen = screen;
        return this;
    }

    /**
     * durationIndex is the position in R.array.duration; the screen gets it back with the list.
     */
    public void loadUsage(final int durationIndex) {
        final AppUsageScreen target = screen;
        target.showProgress();
        new AppUsageLoader(UsageAccess.getAppContext(), new AppUsageLoader.AppUsageCallback() {
            @Override
            public void onAppUsageLoaded(List<AppUsage> appUsageList, long totalTimeInForeground) {
                target.hideProgress();
                target.onUsageLoaded(appUsageList, totalTimeInForeground, durationIndex);
            }
        }).execute(0, durationIndex);
    }
}
