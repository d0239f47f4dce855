/*
 * Carries one app's usage figures, the chosen period index and the row's list position across an
 * Intent as a Parcelable. Values come in through the long constructor or the setters.
 * writeToParcel flattens them in a fixed order, and CREATOR rebuilds an instance with the Parcel
 * constructor, which reads that same order.
 */
package appusages;

import android.os.Parcel;
import android.os.Parcelable;

public class UsageDataHolder implements Parcelable {

    /**
     * Arguments 8 to 10 come as mobileData, foregroundTime, wifiData. This order differs from both
     * the field declarations and the parcel order, so callers must follow this signature.
     */
    public UsageDataHolder(String appName, String packageName, String className, long launchTime, long totalTime, int type, int launchCount, long mobileData, long foregroundTime, long wifiData, int duration, int position) {
        this.appName = appName;
        this.packageName = packageName;
        this.className = className;
        this.launchTime = launchTime;
        this.totalTime = totalTime;
        this.type = type;
        this.launchCount = launchCount;
        this.mobileData = mobileData;
        this.duration = duration;
        this.position = position;
        this.foregroundTime = foregroundTime;
        this.wifiData = wifiData;
    }
    public String appName;
    public String packageName;

    public long launchTime;
    public long totalTime;
    public int type;

    public int launchCount;
    public long mobileData, wifiData, foregroundTime;
    public String className;
    /**
     * Adapter position of the tapped row at the moment of the click.
     */
    public int position;
    /**
     * Period index the list was loaded for.
     */
    public int duration;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public void setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
    }

    /**
     * 0 marks that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMobileData(long mobileData) {
        this.mobileData = mobileData;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setForegroundTime(long foregroundTime) {
        this.foregroundTime = foregroundTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setWifiData(long wifiData) {
        this.wifiData = wifiData;
    }

    /**
     * The Parcel constructor reads fields back by position, so adding or moving a field here must
     * be mirrored there; otherwise every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appName);
        parcel.writeString(packageName);
        parcel.writeString(className);
        parcel.writeLong(launchTime);
        parcel.writeLong(totalTime);
        parcel.writeInt(launchCount);
        parcel.writeLong(mobileData);
        parcel.writeLong(wifiData);
        parcel.writeLong(foregroundTime);
        parcel.writeInt(type);
        parcel.writeInt(position);
        parcel.writeInt(duration);
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object when the Intent extra is
     * read.
     */
    public static final Parcelable.Creator<UsageDataHolder> CREATOR = new
            Parcelable.Creator<UsageDataHolder>() {
                @Override
                public UsageDataHolder createFromParcel(Parcel in) {
                    return new UsageDataHolder(in);
                }

                @Override
                public UsageDataHolder[] newArray(int size) {
                    return new UsageDataHolder[size];
                }
            };

    // reads in the same order as writeToParcel
    public UsageDataHolder(Parcel in) {
        appName = in.readString();
        packageName = in.readString();
        className = in.readString();
        launchTime = in.readLong();
        totalTime = in.readLong();
        launchCount = in.readInt();
        mobileData = in.readLong();
        wifiData = in.readLong();
        foregroundTime = in.readLong();
        type = in.readInt();
        position = in.readInt();
        duration = in.readInt();
    }


}
