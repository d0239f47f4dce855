package engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Start-up flags in the default shared preferences: whether this is the first launch and whether
 * the permission screen has seen its permissions granted.
 */
public class AppPreferences {
    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isFirstLaunch() {
        return preferences.getBoolean("key_first_launch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        preferences.edit().putBoolean("key_first_launch", firstLaunch).commit();
    }

    public boolean isPermissionGranted() {
        return preferences.getBoolean("key_permission_granted", false);
    }

    public void setPermissionGranted(boolean granted) {
        preferences.edit().putBoolean("key_permission_granted", granted).commit();
    }
}
