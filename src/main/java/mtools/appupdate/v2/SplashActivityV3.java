/*
 * Splash screen that routes to the main screen or the permission screen. A copy that is not the
 * task root finishes at once. On first launch the image fades in and a start button appears;
 * tapping it launches the app along with the tutorial. On later launches the logo animates and
 * launchRunnable starts the app after 6000 ms without the tutorial. The launched flag makes
 * startApp act only once. It also schedules a repeating six-hour broadcast to MyAlarmReceiver if
 * none is pending, and fills the installed-app lists in the background when either stored list is
 * empty.
 */
package mtools.appupdate.v2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.quantum.supdate_pro.R;

import appusages.UsageUtils;

import engine.AdManager;
import engine.AppLinker;
import engine.EngineUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mtools.appupdate.AppPreferences;

import new_ui.AskPermissionActivity;
import new_ui.BaseActivity;
import new_ui.TutorialActivity;

import receiver.MyAlarmReceiver;

public class SplashActivityV3 extends BaseActivity {
    /**
     * engine.AppPreferences holds the launch flags; the app lists use
     * mtools.appupdate.AppPreferences.
     */
    private engine.AppPreferences prefs;
    private Handler handler;
    /**
     * Guards startApp so the button and the timer cannot both launch screens.
     */
    private boolean launched = false;
    private RelativeLayout layoutStart;
    /**
     * Kept in a field so onDestroy can remove this exact runnable from the handler.
     */
    private Runnable launchRunnable = () -> startApp(false);

    /**
     * Forwards click_type, click_value and PackageName from the intent that opened the splash when
     * both click fields are present; PackageName may be null. Any exception falls back to a plain
     * start of the target.
     */
    private void launchActivity(Class<?> target) {
        Intent intent = getIntent();
        String clickType = intent.getStringExtra("click_type");
        String clickValue = intent.getStringExtra("click_value");
        String packageName = intent.getStringExtra("PackageName");
        System.out.println("alex 123 SplashActivityV3.appLaunch " + clickType + " " + clickValue + " " + packageName);
        try {
            if (clickType != null && clickValue != null) {
                launchWithExtras(target, clickType, clickValue, packageName);
            } else {
                startActivity(new Intent(SplashActivityV3.this, target));
            }
        } catch (Exception e) {
            startActivity(new Intent(SplashActivityV3.this, target));
        }
    }

    /**
     * The target depends on isPermissionGranted; the splash finishes after starting the screens.
     */
    private void startApp(boolean isTuto) {
        System.out.println("1241 app launch logs " +launched);
        if (!launched) {
            launched = true;
            if (prefs.isPermissionGranted()) {
                launchActivity(MainActivityV2.class);
            } else {
                launchActivity(AskPermissionActivity.class);
            }
            // With isTuto true, TutorialActivity is started last, so it opens on top of the main or
            // permission screen, which closing it reveals.
            if (isTuto) {
                launchActivity(TutorialActivity.class);
            } else {
                String comman = "Test launchApp mPreference: " + prefs;
            }
            finish();
        }
    }

    /**
     * Copies the three extras and adds full_ads_type set to "Launch".
     */
    private void launchWithExtras(Class<?> target, String clickType, String clickValue, String packageName) {
        Intent intent = new Intent(this, target).putExtra("click_type", clickType).putExtra("click_value", clickValue)
                .putExtra("PackageName", packageName);
        // Touches the ad manager singleton before starting the launch
        AdManager.getInstance();
        AdManager.getInstance();
        startActivity(intent.putExtra("full_ads_type", "Launch"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_firebase);
        prefs = new engine.AppPreferences(SplashActivityV3.this);
        // Finishes before any analytics call, alarm or launch; the return skips the rest of setup.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        UsageUtils.addBundleString(this, "AN_SPLASH", "AN_SPLASH");
        this.launched = false;
        ImageView imageView = findViewById(R.id.imageView);
        Animation loadAnimation = AnimationUtils.loadAnimation(SplashActivityV3.this, R.anim.fade_in_splash);
        layoutStart = findViewById(R.id.layoutStart);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
            }

            // The start button appears only after the animation ends, and only on first launch.
            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                if (prefs.isFirstLaunch()) {
                    layoutStart.setVisibility(View.VISIBLE);
                }
            }
        });

        // startApp(true) runs before the first-launch flag is cleared; finish() does not stop the
        // rest of this handler.
        layoutStart.setOnClickListener(view -> {
            UsageUtils.addBundleString(SplashActivityV3.this, "AN_SPLASH_LETS_START", "AN_SPLASH_LETS_START");
            startApp(true);
            prefs.setFirstLaunch(false);
            EngineUtils.onStartClicked(SplashActivityV3.this);
        });

        // On first launch no timer is posted, so only the start button moves on.
        if (prefs.isFirstLaunch()) {
            imageView.setAnimation(loadAnimation);
        } else {
            findViewById(R.id.imageView).setVisibility(View.GONE);
            ImageView imgViewLogo = findViewById(R.id.Logo);
            imgViewLogo.setVisibility(View.VISIBLE);
            imgViewLogo.setAnimation(loadAnimation);
            layoutStart.setVisibility(View.GONE);
            this.handler = new Handler();
            handler.postDelayed(launchRunnable, 6000);
        }
        LinearLayout termsLayout = findViewById(R.id.layout_tnc);
        // The terms layout receives the first-launch flag.
        new AppLinker().showTermsLayout(SplashActivityV3.this, termsLayout, prefs.isFirstLaunch());
        LinearLayout bannerLL = findViewById(R.id.adsbanner);

        scheduleAlarm();

        // Reloads both lists when either one is empty.
        if (new AppPreferences(this).getSystemList().size() == 0 || new AppPreferences(this).getDownloadApps().size() == 0) {
            new LoadAppsTask(this).execute();
        }
    }

    /**
     * A splash left before the six seconds pass launches nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(launchRunnable);
        }
    }

    private void scheduleAlarm() {
        // Construct an intent that will execute the AlarmReceiver
        Intent intent = new Intent(this, MyAlarmReceiver.class);
        // Checks whether the alarm is already scheduled
        boolean alarmUp = (PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_NO_CREATE) != null);

        System.out.println("SplashActivityV3.setAlarm " + alarmUp);

        if (!alarmUp) {
            final PendingIntent pIntent = PendingIntent.getBroadcast(this, 0,
                    intent, 0);
            // Repeating alarm every six hours, first run six hours from now
            long firstMillis =  System.currentTimeMillis() + 6*60*60*1000;
            // 6*60*60*1000 is 21,600,000 ms, well within int range.
            int intervalMillis = 6*60* 60 * 1000;
            AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            if (alarm != null) {
                // RTC fires on wall-clock time but does not wake a sleeping device.
                alarm.setRepeating(AlarmManager.RTC, firstMillis, intervalMillis, pIntent);
            }
        }
    }

    /**
     * A static class with a weak reference, so the running task does not keep the finished splash
     * alive. Updated system apps go to systemApps, other system apps are skipped, and the rest go
     * to userApps.
     */
    private static class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SplashActivityV3> activityRef;
        private ArrayList<String> userApps;
        private ArrayList<String> systemApps;
        /**
         * Built from the activity in the constructor, so onPostExecute can save even if the
         * activity is gone.
         */
        private AppPreferences updatePrefs;

        private LoadAppsTask(SplashActivityV3 activity) {
            activityRef = new WeakReference<>(activity);
            userApps = new ArrayList<>();
            systemApps = new ArrayList<>();
            updatePrefs = new AppPreferences(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SplashActivityV3 activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            final PackageManager pm = activity.getPackageManager();
            if (pm == null) {
                return null;
            }
            for (ApplicationInfo appInfo : pm.getInstalledApplications(0)) {
                // Checked before FLAG_SYSTEM, because updated system apps also carry FLAG_SYSTEM
                // and would otherwise be skipped.
                if ((appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    systemApps.add(appInfo.packageName);
                } else if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    System.out.println("LoadApplications.doInBackground");
                } else {
                    userApps.add(appInfo.packageName);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread. After an early return from doInBackground, empty lists are
            // saved.
            updatePrefs.saveSystemList(systemApps);
            updatePrefs.saveDownloadApps(userApps);
        }
    }

}
