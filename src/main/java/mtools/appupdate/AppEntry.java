/*
 * Holds one installed app's data for the list screens: display name, icon, package name, APK size
 * text, install date text, a raw timestamp, a byte size, a version string and a numeric order key.
 * Fields start as null or zero and are filled through setters. Getters exist for name, icon, size
 * text, install date, package name, timestamp and byte size, but not for version. The order key is
 * a public field that the id comparators read directly.
 */
package mtools.appupdate;

import android.graphics.drawable.Drawable;

public class AppEntry {
    public long order;
    private long timestamp;
    private CharSequence name;
    private String apkSize;
    private Drawable icon;
    private String installDate;
    private String packageName;
    private long size;
    private String version;
    public long getTimestamp() {
        return timestamp;
    }
    public CharSequence getName() {
        return name;
    }
    public String getApkSize() {
        return apkSize;
    }
    public Drawable getIcon() {
        return icon;
    }
    public String getInstallDate() {
        return installDate;
    }
    public String getPackageName() {
        return packageName;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void setName(CharSequence name) {
        this.name = name;
    }
    public void setApkSize(String size) {
        this.apkSize = size;
    }
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    // Accepted but not stored
    public void setSize(String size) {
    }
    // Size in bytes, read by the size comparators.
    public long getSize() {
        return size;
    }
    public void setSize(long size) {
        this.size = size;
    }
    public void setVersion(String version) {
        this.version = version;
    }
}
