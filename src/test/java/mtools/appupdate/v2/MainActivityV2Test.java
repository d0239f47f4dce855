/*
 * Drives the main screen through Robolectric and checks where each tap, dialog choice, back press
 * and deep link leads. Each test starts the activity through start(), which passes a click_value
 * and a fixed package name just as a notification tap would. The test then reads the launches one
 * at a time through next(). The launches are recorded in the application shadow, so each one must
 * be consumed in order before the next assertion about a later launch.
 */
package mtools.appupdate.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import app.quantum.supdate_pro.R;

import com.google.android.material.tabs.TabLayout;

import engine.AboutUsActivity;

import mtools.appupdate.ActivitySetting;
import mtools.appupdate.AppPreferences;
import mtools.appupdate.DownLoadAppDetails;
import mtools.appupdate.UpdateForDownLoadedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityV2Test {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null clickValue opens the plain home screen. Idling the main looper after setup runs any
     * work the activity posted, such as deep-link routing, before the caller inspects the
     * activity.
     */
    private MainActivityV2 start(String clickValue) {
        Intent intent = new Intent(app, MainActivityV2.class).putExtra("click_value", clickValue)
                .putExtra("PackageName", "com.example.one");
        MainActivityV2 activity = Robolectric.buildActivity(MainActivityV2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns and removes the next recorded launch, or null if none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeTilesAndDrawerEntriesAct() {
        MainActivityV2 activity = start(null);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The three tab titles are joined into one string so a single assertion shows every title
        // when one is wrong.
        assertEquals("Home|App Usage|Settings", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText()
                + "|" + tabs.getTabAt(2).getText());

        GridView grid = activity.findViewById(R.id.gridViewDashboard);
        // One expected value per grid tile, in tile order, written in the same form that the chain
        // on the following lines derives from the launched intent.
        String[] expected = {"_data=Update_Found", "_data=Downloaded_Apps", "_data=System_Apps",
                "android.settings.DEVICE_INFO_SETTINGS", ActivitySetting.class.getName(), "market://search?q=app.quantum"};
        for (int i = 0; i < 6; i++) {
            grid.performItemClick(null, i, i);
            Intent intent = next();
            // Picks the most telling part of each intent, checked in this order: the _data extra,
            // then the target class, then the data URI, then the action. For example, tile 3
            // carries only an action, so it yields the device-info settings action.
            String got = intent.hasExtra("_data") ? "_data=" + intent.getStringExtra("_data")
                    : intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getData() != null ? intent.getData().toString() : intent.getAction();
            assertEquals(expected[i], got);
        }

        activity.findViewById(R.id.layoutAboutUs).performClick();
        Intent about = next();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The About screen is built from the intent that was just launched, so the check covers
        // the screen the tap would really open.
        assertEquals("Software Update 1.0", ((TextView) Robolectric.buildActivity(AboutUsActivity.class, about)
                .setup().get().findViewById(R.id.tvVersion)).getText().toString());
        activity.findViewById(R.id.layoutRate).performClick();
        assertEquals("market://details?id=app.quantum.supdate_pro", next().getDataString());
        activity.findViewById(R.id.layoutFreeApp).performClick();
        assertEquals("market://search?q=app.quantum", next().getDataString());
        activity.findViewById(R.id.layoutshare).performClick();
        // Share and feedback open a chooser, so the real intent sits inside EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=app.quantum.supdate_pro"));
        activity.findViewById(R.id.layoutFeedback).performClick();
        assertEquals("mailto:", ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void languagePickRestartsInThatLanguageAndIsKept() {
        MainActivityV2 activity = start(null);
        activity.findViewById(R.id.layoutLang).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks list item 3 in the language dialog; the later assertion expects this to be French.
        dialog.getListView().performItemClick(null, 3, 3);
        Intent restart = next();
        assertEquals(SplashActivityV3.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK makes the restart drop the old screens, so none of them stays in the previous
        // language.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(3, new AppPreferences(app).getPosition());

        // Forces the shared configuration back to English, so the French locale seen on the next
        // start can only come from the stored position.
        app.getResources().getConfiguration().locale = java.util.Locale.ENGLISH;
        MainActivityV2 restarted = start(null);
        assertEquals("fr", restarted.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void backOnHomeAsksToExitAndElsewhereReturnsHome() {
        // DL_Setting opens the settings page, so the first back press has a page other than home
        // to leave.
        MainActivityV2 activity = start("DL_Setting");
        ViewPager pager = activity.findViewById(R.id.viewpager);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive click may post its work, so the looper is idled before the
        // activity is checked for finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepLinksAreRouted() {
        // Each pair is an incoming click value and the _data extra it should produce. The pairs
        // show that both Update_Found and DL_Update_Found lead to the same list.
        String[][] lists = {{"Update_Found", "Update_Found"}, {"DL_Update_Found", "Update_Found"},
                {"DL_Downloaded_Apps", "Downloaded_Apps"}, {"DL_System_Apps", "System_Apps"}};
        for (String[] link : lists) {
            start(link[0]);
            Intent intent = next();
            assertEquals(UpdateForDownLoadedApp.class.getName(), intent.getComponent().getClassName());
            assertEquals(link[1], intent.getStringExtra("_data"));
        }
        start("DL_KEY_SINGLE_APP");
        Intent single = next();
        assertEquals(DownLoadAppDetails.class.getName(), single.getComponent().getClassName());
        assertEquals("com.example.one", single.getStringExtra("PackageName"));

        // These two deep links move the pager instead of launching anything: page 1 for app usage
        // and page 2 for settings.
        assertEquals(1, ((ViewPager) start("DL_APP_USAGE").findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(2, ((ViewPager) start("DL_Setting").findViewById(R.id.viewpager)).getCurrentItem());
        start("DL_Permission_CDO");
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
