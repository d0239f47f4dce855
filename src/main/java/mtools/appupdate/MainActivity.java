/*
 * Home dashboard. A grid whose positions 0 to 5 open the update list, downloaded apps, system
 * apps, device info settings, the settings screen and more apps, and an options menu covers exit,
 * more apps, upgrade, language, settings, feedback and sharing. The chosen language is stored as
 * an index through AppPreferences. onCreate reapplies it with setAppLanguage before inflating the
 * layout, and the language dialog switches to a new one through changeLanguage, which restarts the
 * activity. getLanguageCodes and getLanguageNames share that index, with 0 meaning the device
 * language.
 */
package mtools.appupdate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.quantum.supdate_pro.R;

import engine.AppLinker;

import java.util.Locale;

import new_ui.BaseActivity;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * True only when an active network exists and reports connected. It gates only the
     * update-found tile.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();

    }
    /**
     * Exit confirmation. The positive button closes this activity, and the negative button opens
     * the more-apps page and keeps the screen.
     */
    private void showExitDialog() {
        // The later setCancelable(true) on this builder replaces the false set here, so the dialog
        // can still be cancelled.
        AlertDialog.Builder dialogBuilder =  new AlertDialog.Builder(this)
                .setTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setMessage(getApplicationContext().getResources().getString(R.string.forAlert))
                .setPositiveButton(getApplicationContext().getResources().getString(R.string.forOption), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit the app
                        finish();
                    }
                })
                .setNegativeButton(getApplicationContext().getResources().getString(R.string.forMoreOption), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new AppLinker().openMoreApps(MainActivity.this);
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.app_icon100)
                .setCancelable(false);

        // Allow the dialog to be cancelled
        dialogBuilder.setCancelable(true);

        // Show the dialog
        dialogBuilder.show();
    }
    /**
     * Set in onCreate before any language or dialog code reads it.
     */
    private AppPreferences prefs;
    /**
     * Applies a language index to the given context's resources. Index 0 uses the device's default
     * language; any other index looks up getLanguageCodes, so 3 gives "fr". An index of 10 or more
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void setAppLanguage(Context context, int position){
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        if (position == 0){
            locale = new Locale(Locale.getDefault().getLanguage());
        }else {
            locale = new Locale(getLanguageCodes()[position]);
        }
        // Only resources of the passed context are updated, and views already inflated keep their
        // old text.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
    /**
     * Switches to the given language code and restarts MainActivity, but only when it differs from
     * the current locale's language. Picking the current language does nothing here.
     */
    public void changeLanguage(String languageCode) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        if (!configuration.locale.getLanguage().equals(languageCode)) {
            configuration.locale = new Locale(languageCode);
            resources.updateConfiguration(configuration, displayMetrics);
            // Restart the activity to apply language change
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TASK removes the old activities in the task, so the restarted screen is the
            // only one left and all of it is drawn in the new language.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // finish() only schedules the close, so startActivity on the next line still runs.
            finish(); // Finish the current activity
            startActivity(intent);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPreferences(this);
        // Runs before the layout is inflated, so every view shows the saved language.
        setAppLanguage(this, prefs.getPosition());
        setContentView(R.layout.activity_main);
        GridView gridView = findViewById(R.id.gridViewDashboard);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle(" ");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Handles the grid positions; any position outside 0 to 5 does nothing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    // Only this tile checks the network first. Both update lists use request code
                    // 73 and pass the list mode in the "_data" extra.
                    case 0:
                        if(isNetworkConnected())
                        {
                            Intent mypkginstaller = new Intent(MainActivity.this, UpdateForDownLoadedApp.class).putExtra("_data", "Update_Found");
                            startActivityForResult(mypkginstaller,73);
                        }
                        else
                        {
                            Toast.makeText(MainActivity.this, getApplicationContext().getResources().getString(R.string.internetConnetion) , Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Downloaded apps are listed without a network check.
                    case 1:
                        Intent mypkgdown = new Intent(MainActivity.this, UpdateForDownLoadedApp.class).putExtra("_data", "Downloaded_Apps");
                        startActivityForResult(mypkgdown,73);
                        break;
                    // System apps open with plain startActivity, so this activity gets no result
                    // back from it.
                    case 2:
                        Intent sysapps = new Intent(MainActivity.this, UpdateForDownLoadedApp.class).putExtra("_data", "System_Apps");
                        startActivity(sysapps);
                        break;
                    // Opens the system's device info settings page.
                    case 3:
                        startActivity(new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
                        break;
                    case 4:
                        startActivity(new Intent(MainActivity.this, ActivitySetting.class));
                        break;
                    case 5:
                        new AppLinker().openMoreApps(MainActivity.this);
                        break;
                }
            }
        });


        //---------------------------setting adapter-----------------------
        gridView.setAdapter(new HomeGridAdapter(this));
    }


    //---------------create options menu----------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_item_activity, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {

        // Back shows the exit dialog and the screen stays open under it.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            showExitDialog();
            // Returning true consumes the key, so super never sees Back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every handled item still falls through to the super call below.
        switch (item.getItemId()) {
            case R.id.exitapp:
                finish();
                break;
            case R.id.moreapp:
                new AppLinker().openMoreApps(MainActivity.this);
                break;
            case R.id.upgrade:
                startActivity(new Intent(MainActivity.this, UpgradeActivity.class));
                break;
            case R.id.changelanguage:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle(getApplicationContext().getResources().getString(R.string.titleInLanguage));
                // The dialog index matches getLanguageNames, and each branch passes the code at
                // the same index of getLanguageCodes. For example, index 2 gives "ar".
                dialogBuilder.setItems(getLanguageNames(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        if (position == 0){
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position0), Toast.LENGTH_SHORT).show();
                            changeLanguage(Locale.getDefault().getLanguage());
                        }
                        else if (position == 1){
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position1), Toast.LENGTH_SHORT).show();
                            changeLanguage("es");
                        }
                        else if (position == 2){
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position2), Toast.LENGTH_SHORT).show();
                            changeLanguage("ar");
                        }
                        else if (position == 3){
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position3), Toast.LENGTH_SHORT).show();
                            changeLanguage("fr");
                        }
                        else if (position == 4){
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position4), Toast.LENGTH_SHORT).show();
                            changeLanguage("hi");
                        }
                        else if (position == 5){
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position5), Toast.LENGTH_SHORT).show();
                            changeLanguage("ru");
                        }
                        else if (position == 6){
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position6), Toast.LENGTH_SHORT).show();
                            changeLanguage("th");
                        }
                        else if (position == 7){
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position7), Toast.LENGTH_SHORT).show();
                            changeLanguage("de");
                        }
                        else if (position == 8){
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position8), Toast.LENGTH_SHORT).show();
                            changeLanguage("fa");
                        }
                        else if (position == 9){
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.position9), Toast.LENGTH_SHORT).show();
                            changeLanguage("id");
                        }


                        // Runs after changeLanguage has already called finish and startActivity.
                        // Both calls only schedule work, so this save lands before the restarted
                        // activity's onCreate reads the position.
                        prefs.savePosition(position);
                        System.out.println("preference value is "+position);


                    }
                });

                dialogBuilder.create().show();

                break;
            case R.id.setting:
                startActivity(new Intent(MainActivity.this,ActivitySetting.class));
                break;
            case R.id.feedback:
                new AppLinker().sendFeedback(MainActivity.this);
                break;
            case R.id.shareapp:
                new AppLinker().shareApp(MainActivity.this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Order must match getLanguageNames() and the branches in the language dialog. Index 0 is the
     * device's own language.
     */
    public static String[] getLanguageCodes(){
        // Builds a fresh array on each call, so index 0 follows the device default at the time of
        // the call.
        return new String[]
                {Locale.getDefault().getLanguage(),
                        "es",
                        "ar",
                        "fr",
                        "hi",
                        "ru",
                        "th",
                        "de",
                        "fa",
                        "id"
                };
    }

    /**
     * Ten display names in the same order as getLanguageCodes; the language dialog shows them as
     * its items.
     */
    public static String[] getLanguageNames(){
        return new String[]{
                "English(US)",
                "Spanish",
                "Arabic",
                "French",
                "Hindi",
                "Russian",
                "Thai",
                "German",
                "Persian",
                "Indonesian",
        };
    }

}
