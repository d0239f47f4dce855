/*
 * Shows the about screen with a toolbar and a line made of the app name and the installed
 * versionName, looked up from the package manager.
 */
package engine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.quantum.supdate_pro.R;

import new_ui.BaseActivity;

/**
 * About screen: the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.about_us);
        setSupportActionBar(toolbar);
        // Stays empty when the package lookup fails, so the line then shows the name followed by a
        // space.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tvVersion)).setText(getString(R.string.app_name) + " " + version);
    }
}
