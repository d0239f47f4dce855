/*
 * Drives the dashboard screen through its six-item grid and first card label, grid clicks that
 * open the downloaded-apps list for a result and the settings screen, and each options-menu item.
 * It also covers the language dialog and the exit dialog raised by the back key. A second test
 * only checks that the phone OS update screen shows its text. Started intents are read one at a
 * time from the application's queue, so the assertions follow the order of the clicks.
 */
package mtools.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import app.quantum.supdate_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call removes the oldest recorded start, so calls must match the clicks one for one.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gridMenuAndExitDialogAct() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridViewDashboard);
        assertEquals(6, grid.getAdapter().getCount());
        // The card text comes from a view built by a fresh adapter at position 0, which needs no
        // laid-out grid.
        TextView card = new HomeActivityAdapter(activity).getView(0, null, grid).findViewById(R.id.text);
        assertEquals(activity.getResources().getStringArray(R.array.mainActivity)[0], card.getText().toString());
        // Clicks pass a null view, so only the position matters: 1 for the downloaded list and 4
        // for settings.
        grid.performItemClick(null, 1, 1);
        Intent downloaded = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Downloaded_Apps", downloaded.getStringExtra("_data"));
        grid.performItemClick(null, 4, 4);
        assertEquals(ActivitySetting.class.getName(), next().getComponent().getClassName());

        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.upgrade);
        assertEquals(UpgradeActivity.class.getName(), next().getComponent().getClassName());
        shadow.clickMenuItem(R.id.setting);
        assertEquals(ActivitySetting.class.getName(), next().getComponent().getClassName());
        shadow.clickMenuItem(R.id.moreapp);
        assertEquals("market://search?q=app.quantum", next().getDataString());
        shadow.clickMenuItem(R.id.shareapp);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        shadow.clickMenuItem(R.id.feedback);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());

        // Choosing entry 7 in the language dialog stores 7 as the position and restarts
        // MainActivity.
        shadow.clickMenuItem(R.id.changelanguage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 7, 7);
        assertEquals(7, new AppPreferences(app).getPosition());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the down and up events are sent. The back key only shows the exit dialog and does
        // not finish the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(activity.isFinishing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs work the button posted, after which the store search has
        // started and the dialog is closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://search?q=app.quantum", next().getDataString());
        assertFalse(exit.isShowing());
        // This time the dialog's positive button finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // exitapp finishes a new instance directly, with no dialog.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.exitapp);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateForPhoneOSOpensWithItsLayout() {
        UpdateForPhoneOS activity = Robolectric.buildActivity(UpdateForPhoneOS.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.phone_update_text), text.getText().toString());
    }
}
