/*
 * Reads and writes a few app settings in the default SharedPreferences: a radio choice, a checkbox
 * flag, the last notification time, a service interval, a deleted app name and a list position.
 * The constructor opens the preferences once and keeps a single Editor. Each setter puts one value
 * and calls commit, which writes to disk before returning, so a getter called afterwards sees the
 * new value.
 */
package mtools.appupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preference {
    private static final String KEY_SELECTED = "key_selected";
    private static final String NOTIFICATION_KEY = "notification";
    private static final String TIME_KEY = "time_key";
    private static final String KEY_CHECKED = "key_checked";
    private static final String KEY_APP_NAME = "_app_name";
    private static final String KEY_POSITION = "position";

    SharedPreferences preferences;
    /**
     * Shared by all setters; because each setter commits right after its put, no put is left
     * pending for a later call.
     */
    SharedPreferences.Editor editor;
    Context context;

    public Preference(Context context) {

        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public void setRadioSelected(int selected){
        editor.putInt(KEY_SELECTED,selected);
        editor.commit();
    }

    public int getRadioSelected(){
        // Returns 1 until setRadioSelected is first called.
        return preferences.getInt(KEY_SELECTED, 1);
    }

    public void setKeyChecked(boolean checked){
        editor.putBoolean(KEY_CHECKED,checked);
        editor.commit();
    }

    public boolean isKeyChecked(){
        // Returns true until setKeyChecked stores false.
        return preferences.getBoolean(KEY_CHECKED, true);
    }

    public long getLastNotificationTime(){
        return preferences.getLong(NOTIFICATION_KEY,0);
    }

    public void setLastNotificationTime(long time){
        editor.putLong(NOTIFICATION_KEY,time);
        editor.commit();
    }

    // defaults to three days in milliseconds
    public long getServiceTime(){
        return preferences.getLong(TIME_KEY,259200000L);

    }
    public void setServiceTime(long time){
        editor.putLong(TIME_KEY,time);
        editor.commit();

    }

    public String getDeletedApp(){
        return preferences.getString(KEY_APP_NAME,"");

    }

    public void setDeleteAppName(String app){
        editor.putString(KEY_APP_NAME,app);
        editor.commit();
    }

    public void setPosition(int position){
        editor.putInt(KEY_POSITION,position);
        editor.commit();
    }

    public int getPosition(){
        return preferences.getInt(KEY_POSITION,0);
    }


}
