package mtools.appupdate;

import android.os.Bundle;

import appusages.AppUsagePermission;

import mtools.appupdate.v2.SettingsFragment;

import new_ui.BaseActivity;

/**
 * Settings screen: hosts the settings page, which sets its own toolbar.
 */
public class ActivitySetting extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the usage-access check its context, as the main screen does, before the page reads it.
        AppUsagePermission.getInstance().hasPermission(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
