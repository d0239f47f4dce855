/*
 * Runs the main screen: a three-page ViewPager kept in step with a TabLayout, a navigation drawer
 * whose rows open language, about, rate, more-apps, share and feedback actions, and a back-key
 * flow that returns to the first page before offering to exit. onCreate applies the stored
 * language index from AppPreferences before inflating the layout, then builds the tabs and routes
 * launch extras, either the call flag or a click_value notification key, to other screens or
 * pages. onResume schedules a repeating broadcast to AppUsesAlarmReceiver when usage access is
 * granted and the phone-use preference is on. onDestroy cancels that alarm when the preference is
 * off. The preferences object, pager, tab layout and drawer are set in onCreate, and every later
 * callback relies on them.
 */
package mtools.appupdate.v2;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.quantum.supdate_pro.R;

import appusages.UsageUtils;
import appusages.AppUsagePermission;

import com.google.android.material.tabs.TabLayout;

import engine.AboutUsActivity;
import engine.AppLinker;

import java.util.Locale;

import mtools.appupdate.DownLoadAppDetails;
import mtools.appupdate.MainActivity;
import mtools.appupdate.UpdateForDownLoadedApp;
import mtools.appupdate.AppPreferences;

import new_ui.BaseActivity;

import receiver.AppUsesAlarmReceiver;

import services.IntervalProvider;

public class MainActivityV2 extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainPagerAdapter pagerAdapter;
    private DrawerLayout drawerLayout;
    /**
     * True only on a first creation whose launch intent carries the fromCallRado extra; a
     * recreated activity leaves it false, so the extra is not acted on twice.
     */
    private boolean openedFromCall = false;
    /**
     * Stays null unless scheduleAlarm registered a new alarm in this instance; onDestroy checks
     * for null before cancelling.
     */
    private PendingIntent alarmIntent;
    private AlarmManager alarmManager;
    /**
     * Created in onCreate before any listener or lifecycle callback reads it, so nothing that
     * touches it may run earlier.
     */
    private AppPreferences prefs;

    /**
     * Restarts the app only when the requested code differs from the current configuration's
     * language. For example, current "en" and a request for "en" do nothing, while "en" to "fr"
     * updates the resources and relaunches from the splash screen.
     */
    private void setLanguage(String languageCode) {

        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        if (!conf.locale.getLanguage().equals(languageCode)) {

            conf.locale = new Locale(languageCode);
            res.updateConfiguration(conf, dm);
            Intent refresh = new Intent(this, SplashActivityV3.class);
            // CLEAR_TASK together with NEW_TASK makes the splash screen the root of a fresh task,
            // which removes this activity and anything stacked with it.
            refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            finish();
            startActivity(refresh);

        }

    }

    /**
     * Must run after setContentView, because every row is looked up by id and a missing view would
     * make setOnClickListener throw.
     */
    private void setMenuClickListeners() {

        RelativeLayout layoutRemoveAds = findViewById(R.id.layoutRemoveAds);

        RelativeLayout layoutLang = findViewById(R.id.layoutLang);
        RelativeLayout layoutRate = findViewById(R.id.layoutRate);
        RelativeLayout layoutFreeApp = findViewById(R.id.layoutFreeApp);
        RelativeLayout layoutshare = findViewById(R.id.layoutshare);
        RelativeLayout layoutFeedback = findViewById(R.id.layoutFeedback);
        RelativeLayout layoutAboutUs = findViewById(R.id.layoutAboutUs);

        layoutLang.setOnClickListener(v -> {
            UsageUtils.addBundleString(MainActivityV2.this, "AN_Button_Language", "AN_Button_Language");

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivityV2.this);
            builder.setTitle(getResources().getString(R.string.titleInLanguage));
            // The tapped index is used for both getLanguageNames and getLanguageCodes, so those
            // two arrays must list the same languages in the same order.
            builder.setItems(MainActivity.getLanguageNames(), (dialog, which) -> {
                System.out.println("MoreFragment.onClick "+MainActivity.getLanguageCodes()[which]);
                UsageUtils.addBundleString(MainActivityV2.this, "AN_Language_" + MainActivity.getLanguageNames()[which], "AN_Language_" + MainActivity.getLanguageNames()[which]);

                Toast.makeText(MainActivityV2.this, "You have selected " + MainActivity.getLanguageNames()[which], Toast.LENGTH_SHORT).show();
                setLanguage(MainActivity.getLanguageCodes()[which]);
                // Saved even after setLanguage has finished this activity, because finish and
                // startActivity do not end the lambda; the next onCreate reads this index through
                // applyLocale, where index 0 is handled separately.
                prefs.savePosition(which);
                System.out.println("preference value is " + which);

            });
            builder.create().show();

        });
        layoutAboutUs.setOnClickListener(v -> {

            UsageUtils.addBundleString(MainActivityV2.this, "AN_Button_AboutUs", "AN_Button_AboutUs");
            startActivity(new Intent(MainActivityV2.this, AboutUsActivity.class));

        });
        layoutRate.setOnClickListener(v -> AppLinker.rateApp(MainActivityV2.this));
        layoutFreeApp.setOnClickListener(v -> new AppLinker().openMoreApps(MainActivityV2.this));
        layoutshare.setOnClickListener(v -> new AppLinker().shareApp(MainActivityV2.this));
        layoutFeedback.setOnClickListener(v -> new AppLinker().sendFeedback(MainActivityV2.this));
    }

    /**
     * Offers two choices: the positive button closes this activity, and the negative one opens the
     * more-apps link and dismisses the dialog.
     */
    private void showExitDialog() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setMessage(getApplicationContext().getResources().getString(R.string.forAlert))
                .setPositiveButton(getApplicationContext().getResources().getString(R.string.forOption), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivityV2.this.finish();
                    }
                })
                .setNegativeButton(getApplicationContext().getResources().getString(R.string.forMoreOption), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        new AppLinker().openMoreApps(MainActivityV2.this);
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.app_icon100)
                .setCancelable(false);
        // The later call overrides the builder's setCancelable(false), so back or a tap outside
        // can dismiss the dialog.
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Maps a notification key to a screen or a pager page. A null value or an unknown key does
     * nothing. The page indexes follow the tab titles set in onCreate.
     */
    private void handleNotificationClick(String value, String packageName) {

        if (value != null) {
            switch (value) {
                // Opens the same screen as DL_Update_Found; only this case logs an analytics
                // event.
                case "Update_Found":
                    UsageUtils.addBundleString(MainActivityV2.this, "AN_Notification_AllApp_Click", "AN_Notification_AllApp_Click");
                    startActivity(new Intent(MainActivityV2.this, UpdateForDownLoadedApp.class).putExtra("_data", "Update_Found"));
                    break;
                case "DL_APP_USAGE":
                    // Sets both the pager and the tab, so the two stay in step whichever listener
                    // fires first.
                    viewPager.setCurrentItem(1);
                    tabLayout.getTabAt(1).select();
                    UsageUtils.addBundleString(MainActivityV2.this, "AN_Notification_TotalUsage_Click", "AN_Notification_TotalUsage_Click");
                    break;
                case "DL_KEY_SINGLE_APP":
                    // The details screen needs the network, so without a connection only a toast
                    // appears. packageName is passed unchanged and may be null if the launch
                    // intent lacked it.
                    if (AppLinker.isNetworkAvailable(this)) {
                        Intent singleAppIntent = new Intent(MainActivityV2.this, DownLoadAppDetails.class);
                        singleAppIntent.putExtra("PackageName", packageName);
                        singleAppIntent.putExtra("type", "SingleApp_Notification");
                        startActivity(singleAppIntent);
                        UsageUtils.addBundleString(MainActivityV2.this, "AN_Notification_SingleApp_Click", "AN_Notification_SingleApp_Click");
                    } else {
                        Toast.makeText(MainActivityV2.this, R.string.internetConnetion, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "DL_Update_Found":
                    startActivity(new Intent(MainActivityV2.this, UpdateForDownLoadedApp.class).putExtra("_data", "Update_Found"));
                    break;
                case "DL_Downloaded_Apps":
                    startActivity(new Intent(MainActivityV2.this, UpdateForDownLoadedApp.class).putExtra("_data", "Downloaded_Apps"));
                    break;
                case "DL_System_Apps":
                    startActivity(new Intent(MainActivityV2.this, UpdateForDownLoadedApp.class).putExtra("_data", "System_Apps"));
                    break;
                case "DL_Setting":
                    // From Lollipop on, settings is the third tab; on older devices the second tab
                    // carries the settings title, as set in onCreate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        viewPager.setCurrentItem(2);
                        tabLayout.getTabAt(2).select();
                    } else {
                        viewPager.setCurrentItem(1);
                        tabLayout.getTabAt(1).select();
                    }
                    break;
                case "DL_Permission_CDO":
                    // Settings.canDrawOverlays, used by the dialog method, exists only from API
                    // 23, so older devices skip this key.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showOverlayPermissionDialog();
                    }
                    break;
            }
        }
    }
    /**
     * Asks only while overlay permission is missing; if it is already granted, a toast confirms it
     * instead.
     */
    private void showOverlayPermissionDialog() {
        if (!Settings.canDrawOverlays(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setIcon(R.drawable.app_icon);
            builder.setMessage("Smart Caller ID would like to appear above other apps");
            builder.setPositiveButton("Allow", (dialog, which) -> {
                dialog.cancel();
                // The package: URI opens the system overlay settings page for this app alone
                // rather than the full list.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivityForResult(intent, 202);
            });
            builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        } else {
            Toast.makeText(this, "CallerID Activated", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows the usage-access prompt at most once: the flag is set to true after the first pass
     * whatever the user chooses. It applies only on Lollipop and newer, where usage stats exist.
     */
    private void requestUsagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!prefs.isAskFirst()) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle(getApplicationContext().getResources().getString(R.string.app_name))
                        .setMessage(getApplicationContext().getResources().getString(R.string.permission_btn))
                        .setPositiveButton(getApplicationContext().getResources().getString(R.string.allow), (dialog, id) -> {
                            // Requests access only if it is not already granted, so tapping Allow
                            // a second time after a grant does nothing.
                            if (!AppUsagePermission.getInstance().hasPermission(MainActivityV2.this)) {
                                AppUsagePermission.getInstance().requestPermission(MainActivityV2.this);
                            }
                        })
                        .setNegativeButton(getApplicationContext().getResources().getString(R.string.deny), (dialog, id) -> dialog.dismiss())
                        .setIcon(R.drawable.app_icon100)
                        .setCancelable(false);
                builder.setCancelable(true);
                builder.show();
            }
            prefs.setAskFirst(true);
        }
    }

    /**
     * Forwards results unchanged; no request code, including the overlay settings request, is
     * handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Logged on every creation, rotation included.
        UsageUtils.addBundleString(MainActivityV2.this, "AN_Dashboard_Main", "AN_Dashboard_Main");
        prefs = new AppPreferences(this);
        // Applied before setContentView, so the inflated text and the tab titles fetched below use
        // this locale.
        applyLocale(MainActivityV2.this, prefs.getPosition());
        setContentView(R.layout.activity_main_v2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);

        // Links the toolbar's drawer icon to the drawer; syncState sets the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Setup ViewPager
        viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, true);

        // Setup TabLayout
        tabLayout = findViewById(R.id.tab_layout);
        // Tabs are added by hand rather than bound to the adapter, so exactly three are created
        // and their titles are set by index below; getTabAt for a missing index would return null.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.getTabAt(0).setText(getString(R.string.tab_home));
        // Lollipop and newer get home, app use and settings; older devices get home, settings and
        // more apps, matching the page choices in handleNotificationClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.getTabAt(1).setText(getString(R.string.tab_appuse));
        } else {
            tabLayout.getTabAt(1).setText(getString(R.string.tab_setting));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.getTabAt(2).setText(getString(R.string.setting));
        } else {
            tabLayout.getTabAt(2).setText(getString(R.string.tab_moreapp));
        }
        tabLayout.getTabAt(0).select();

        // Listeners in both directions keep them in sync: swiping updates the selected tab, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Setup Menu Click Listeners
        setMenuClickListeners();

        // Handle intent extras
        // A screen recreated after rotation or process restore has opened its target already.
        openedFromCall = savedInstanceState == null && getIntent().getBooleanExtra("fromCallRado", false);
        // Null on recreation, so a notification is routed only on the first launch; packageName is
        // read regardless but only the single-app case uses it.
        String value = savedInstanceState == null ? getIntent().getStringExtra("click_value") : null;
        String packageName = getIntent().getStringExtra("PackageName");
        System.out.println("devlog 123 MainActivityV2.onCreate "+packageName);
        // Independent of click_value, so a launch carrying both extras starts the updates screen
        // and then whatever the notification key opens.
        if (openedFromCall) {
            startActivity(new Intent(MainActivityV2.this,
                    UpdateForDownLoadedApp.class).putExtra("_data", "Update_Found"));
        }

        // Handle notification clicks
        handleNotificationClick(value, packageName);

        // Hide ad banner
        LinearLayout adView = findViewById(R.id.adsbanner);
        // The banner container is always hidden on this screen.
        adView.setVisibility(View.GONE);
    }

    /**
     * Cancels the alarm only when phone-use tracking is off and this instance scheduled the alarm
     * itself; any exception is printed and swallowed so teardown continues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Alarm Manager
        try {
            if ((!prefs.isPhoneUseChecked()) && (alarmManager != null && alarmIntent != null)) {
                alarmManager.cancel(alarmIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back on the first page with the drawer closed shows the exit dialog. Otherwise it refreshes
     * the usage page, returns to page 0 and closes the drawer. Back never reaches super.onKeyDown;
     * other keys do.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (viewPager.getCurrentItem() == 0 && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
                showExitDialog();
            } else {
                pagerAdapter.refreshAppUses();
                viewPager.setCurrentItem(0);
                drawerLayout.closeDrawer(GravityCompat.START);
            }
            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Any result for request 171 leads to the usage-access prompt, whatever was granted or denied.
     */
    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 171) {
            requestUsagePermission();
        }
    }

    /**
     * Runs on every resume; scheduleAlarm itself avoids registering a second alarm, so repeated
     * resumes are harmless.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (AppUsagePermission.getInstance().hasPermission(MainActivityV2.this) &&
                    prefs.isPhoneUseChecked()) {
                scheduleAlarm(MainActivityV2.this);
            }
        }
    }

    /**
     * Schedule alarm for app usage monitoring
     */
    private void scheduleAlarm(Context context) {
        Intent alarmIntentToFire = new Intent(context, AppUsesAlarmReceiver.class);
        boolean alarmUp = (PendingIntent.getBroadcast(context, 0,
                alarmIntentToFire, PendingIntent.FLAG_NO_CREATE) != null);
        if (!alarmUp) {
            // RTC uses wall-clock time and does not wake a sleeping device; a due alarm fires when
            // the device next wakes.
            int alarmType = AlarmManager.RTC;
            alarmIntent = PendingIntent.getBroadcast(context, 0, alarmIntentToFire, 0);
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // The first broadcast comes one interval after now, then repeats every interval.
                // For example, an interval of 3600000 ms gives a first fire one hour from now and
                // then hourly.
                alarmManager.setRepeating(alarmType,
                        System.currentTimeMillis() + IntervalProvider.getInterval(context),
                        IntervalProvider.getInterval(context), alarmIntent);
            }
        }
    }

    /**
     * Changes only this context's resource configuration in place, without restarting anything,
     * which is why onCreate calls it before inflating views.
     */
    private void applyLocale(Context context, int languagePos) {

        Resources res = context.getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        android.content.res.Configuration configuration = res.getConfiguration();
        // Index 0 means the device's own language; any other index selects from MainActivity's
        // code list. For example, a stored 0 on a French device gives "fr". Stored indexes must
        // stay within that array.
        String languageCode = languagePos == 0 ? Locale.getDefault().getLanguage() : MainActivity.getLanguageCodes()[languagePos];
        configuration.locale = new Locale(languageCode);
        res.updateConfiguration(configuration, displayMetrics);

    }
}
