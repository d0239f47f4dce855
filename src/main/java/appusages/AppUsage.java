/*
 * Holds one app's usage figures as public mutable fields that loaders fill and adapters read
 * directly. copy() builds a new instance field by field, so changing a primitive value on the copy
 * leaves the original as it was. toString puts the fields on one line for logging.
 */
package appusages;

import java.util.Locale;

public class AppUsage {
    public String appName;
    public String packageName;
    public long launchTime;
    public long totalTime;
    public int type;
    private boolean isSystemApp;
    public int launchCount;
    public boolean isSelected;
    public long mobileData, wifiData, foregroundTime;
    public String className;

    public AppUsage() {
    }

    public AppUsage copy() {
        AppUsage copy = new AppUsage();
        copy.appName = appName;
        copy.packageName = packageName;
        copy.launchTime = launchTime;
        copy.totalTime = totalTime;
        copy.type = type;
        copy.isSystemApp = isSystemApp;
        copy.launchCount = launchCount;
        copy.mobileData = mobileData;
        copy.wifiData = wifiData;
        copy.foregroundTime = foregroundTime;

        return copy;
    }

    @Override
    public String toString() {
        // Digits follow the default locale. Fields print in a different order from their
        // declaration, with foreground ahead of mobile and wifi.
        return String.format(Locale.getDefault(),
                "name:%s package_name:%s time:%d total:%d type:%d system:%b count:%d foreground:%d mobile:%d wifi:%d ",
                appName, packageName, launchTime, totalTime, type, isSystemApp, launchCount, foregroundTime, mobileData, wifiData);

    }
}
