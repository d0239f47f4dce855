/*
 * Static helpers around the usage-access grant, all working on one Context stored by setContext.
 * That call must come first, since each of the other methods dereferences the stored context.
 */
package appusages;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

class UsageAccess {
    private static Context context;

    /**
     * Only MODE_ALLOWED counts as granted. Any other mode of the app op for this app's uid and
     * package returns false, and so does a missing AppOpsManager.
     */
    static boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null
                && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

     static Context getAppContext() {
        return context.getApplicationContext();
    }

    static void setContext(Context context) {
        UsageAccess.context = context;
    }

    static void openUsageSettings() {
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the stored context is
        // not an Activity.
        context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
