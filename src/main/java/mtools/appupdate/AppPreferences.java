/*
 * Reads and writes the app's settings in the context's default SharedPreferences, through one
 * editor made in the constructor and shared by every setter. Each setter puts one value and calls
 * commit(), which writes synchronously before returning. Lists of strings are flattened into one
 * indexed key per entry plus a count key. Each list getter reads the count, then that many
 * entries. Some getters, such as the one-day and last-notification times, read keys that no setter
 * in this class writes, so from this class alone they return their defaults.
 */
package mtools.appupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class AppPreferences {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The single editor is reused by every setter, so values put by one setter are committed
        // together with whatever else is pending on it.
        this.editor = preferences.edit();
    }

    public void savePosition(int position) {
        editor.putInt("position", position);
        editor.commit();
    }

    public void setBackPress(Boolean back) {
        editor.putBoolean("BackPress", back);
        editor.commit();
    }

    public void saveSelectedKey(int pos) {
        editor.putInt("key_selected", pos);
        editor.commit();
    }

    public void saveScanPrompt(Boolean prompt) {
        editor.putBoolean("scan_prompt", prompt);
        editor.commit();
    }

    // Lists are stored as indexed string entries plus a count key.
    public void saveDownloadApps(ArrayList<String> downApps) {
        // Example: saving ["a", "b"] writes val_download0="a", val_download1="b" and
        // key_down_app=2. A later save of one entry sets the count to 1, so val_download1 stays
        // stored but is no longer read.
        for (int i = 0; i < downApps.size(); i++) {
            editor.putString("val_download" + i, downApps.get(i));
        }
        editor.putInt("key_down_app", downApps.size());
        editor.commit();
    }

    public void saveTimeKey(long time) {
        editor.putLong("time_key", time);
        editor.commit();
    }

    public void saveSystemList(ArrayList<String> systemApps) {
        for (int i = 0; i < systemApps.size(); i++) {
            editor.putString("val_system" + i, systemApps.get(i));
        }
        editor.putInt("key_system", systemApps.size());
        editor.commit();
    }

    public void saveUpdateArray(ArrayList<String> updateApps) {
        for (int i = 0; i < updateApps.size(); i++) {
            // Update entries use the bare prefix "val", so their keys are val0, val1 and so on.
            // getUpdateArray must read with the same prefix.
            editor.putString("val" + i, updateApps.get(i));
        }
        editor.putInt("key_update_array", updateApps.size());
        editor.commit();
    }

    public void saveVariesArray(ArrayList<String> variesApps) {
        for (int i = 0; i < variesApps.size(); i++) {
            editor.putString("val_varies" + i, variesApps.get(i));
        }
        editor.putInt("key_varies_array", variesApps.size());
        editor.commit();
    }

    public long getAppUseOneDayTime() {
        // The default 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, is returned while the key is
        // unset.
        return preferences.getLong("AppUseOneDayTime", 24 * 60 * 60 * 1000);
    }

    public Boolean getBackPress() {
        return preferences.getBoolean("BackPress", false);
    }

    public ArrayList<String> getDownloadApps() {
        ArrayList<String> downApp = new ArrayList<>();
        // An unset count reads as 0, so a list that was never saved comes back empty rather than
        // null. An index inside the count with no stored string adds a null element.
        int size = preferences.getInt("key_down_app", 0);
        for (int i = 0; i < size; i++) {
            downApp.add(preferences.getString("val_download" + i, null));
        }
        return downApp;
    }

    public long getLastAppUseNotifiTime() {
        return preferences.getLong("LastAppUseNotifiTime", 0);
    }

    public long getNotification() {
        return preferences.getLong("notification", 0);
    }

    public int getNotifyPos() {
        return preferences.getInt("notify_pos", 0);
    }

    public int getPhoneUsageTimer() {
        // Returns 2 until setPhoneUsageTimer stores another value.
        return preferences.getInt("phone_usage_timer", 2);
    }

    public int getPosition() {
        return preferences.getInt("position", 0);
    }

    public int getSelectedKey() {
        return preferences.getInt("key_selected", 0);
    }

    public Boolean getScanPrompt() {
        return preferences.getBoolean("scan_prompt", false);
    }

    public long getTimeKey() {
        // Same one-day default, 86,400,000 ms, as getAppUseOneDayTime, used until saveTimeKey
        // runs.
        return preferences.getLong("time_key", 24 * 60 * 60 * 1000);
    }

    public ArrayList<String> getSystemList() {
        ArrayList<String> systemList = new ArrayList<>();
        int size = preferences.getInt("key_system", 0);
        for (int i = 0; i < size; i++) {
            systemList.add(preferences.getString("val_system" + i, null));
        }
        return systemList;
    }

    public ArrayList<String> getUpdateArray() {
        ArrayList<String> updateArray = new ArrayList<>();
        int size = preferences.getInt("key_update_array", 0);
        for (int i = 0; i < size; i++) {
            updateArray.add(preferences.getString("val" + i, null));
        }
        return updateArray;
    }

    public ArrayList<String> getVariesArray() {
        ArrayList<String> variesArray = new ArrayList<>();
        int size = preferences.getInt("key_varies_array", 0);
        for (int i = 0; i < size; i++) {
            variesArray.add(preferences.getString("val_varies" + i, null));
        }
        return variesArray;
    }

    public boolean isAskFirst() {
        return preferences.getBoolean("key_ask_first", false);
    }

    public boolean isChecked() {
        // Defaults to true, so this option counts as on until setChecked(false) is committed.
        return preferences.getBoolean("key_checked", true);
    }

    public boolean isPhoneUseChecked() {
        return preferences.getBoolean("key_phone_use_checked", true);
    }

    public void setAskFirst(boolean check) {
        editor.putBoolean("key_ask_first", check);
        editor.commit();
    }

    public void setChecked(boolean check) {
        editor.putBoolean("key_checked", check);
        editor.commit();
    }

    public void setLastAppUseNotifiTime(long time) {
        editor.putLong("LastAppUseNotifiTime", time);
        editor.commit();
    }

    public void setNotification(long notifi) {
        editor.putLong("notification", notifi);
        editor.commit();
    }

    public void setNotifyPos(int pos) {
        editor.putInt("notify_pos", pos);
        editor.commit();
    }

    public void setPhoneUsageTimer(int time) {
        editor.putInt("phone_usage_timer", time);
        editor.commit();
    }

    public void setPhoneUseChecked(boolean check) {
        editor.putBoolean("key_phone_use_checked", check);
        editor.commit();
    }
}
