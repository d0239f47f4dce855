package appusages;

import android.app.Activity;
import android.content.Context;

/**
 * Usage-access check and request for callers outside this package. Both hand their context to
 * UsageAccess, which the manager and its loaders use.
 */
public class AppUsagePermission {
    private static final AppUsagePermission INSTANCE = new AppUsagePermission();

    public static AppUsagePermission getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context) {
        UsageAccess.setContext(context.getApplicationContext());
        return UsageAccess.hasUsageStatsPermission();
    }

    public void requestPermission(Activity activity) {
        UsageAccess.setContext(activity.getApplicationContext());
        UsageAccess.openUsageSettings();
    }
}
