/*
 * Checks that the permission screen stays put when the user denies, and moves on to the main
 * screen when the user grants. It also checks that the granted flag is stored and the incoming
 * click_value is passed along.
 */
package new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import app.quantum.supdate_pro.R;

import engine.AppPreferences;

import mtools.appupdate.v2.MainActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AskPermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void leadsToTheMainScreenOnceThePermissionsAreGranted() {
        Intent intent = new Intent(app, AskPermissionActivity.class).putExtra("click_value", "DL_Setting");
        AskPermissionActivity activity = Robolectric.buildActivity(AskPermissionActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnAllow).performClick();
        // The result arrays below hold two entries, matching the permissions this request asked
        // for, with READ_PHONE_STATE first.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Drops any launches recorded before the result, so the null check below sees only what
        // the denial does.
        shadowOf(app).clearNextStartedActivities();

        // Denied: the screen stays.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new AppPreferences(app).isPermissionGranted());

        // Granting in the shadow as well as in the result array means any permission check the
        // activity makes also passes.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("DL_Setting", next.getStringExtra("click_value"));
        assertTrue(new AppPreferences(app).isPermissionGranted());
        assertTrue(activity.isFinishing());
    }
}
