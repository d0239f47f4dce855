/*
 * Robolectric tests of the app details screen for one installed package. setUp serves a store page
 * from a local HTTP server, points AppConfig.storeUrl at it, installs the package with two
 * permissions and a launcher activity, opens the screen for it and waits until the store version
 * has arrived. The tests then check what is shown, the permission list's toggle, and the results
 * the screen returns after launch, uninstall and update.
 */
package mtools.appupdate;

import static mtools.appupdate.ListsTestApps.install;
import static mtools.appupdate.ListsTestApps.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.quantum.supdate_pro.R;

import com.sun.net.httpserver.HttpServer;

import engine.AppConfig;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class DownLoadAppDetailsTest {
    private static final String PKG = "com.ex.notes";
    private static final long INSTALLED = 1_600_000_000_000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer store;
    private String storeUrl;
    private PackageInfo info;
    private DownLoadAppDetails activity;

    @Before
    public void setUp() throws Exception {
        // A store page on this machine that names version 2.0 beside the label.
        store = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Port 0 above lets the system pick a free loopback port; the context at '/' answers every
        // path and query with the same page.
        store.createContext("/", exchange -> {
            byte[] page = "<html><body><div>Current Version</div><span>2.0</span></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        store.start();
        // Saves the static store address and swaps in the local server; tearDown puts it back, or
        // later tests would reach a stopped server.
        storeUrl = AppConfig.storeUrl;
        AppConfig.storeUrl = "http://localhost:" + store.getAddress().getPort() + "/details?id=";

        // The installed version is 1.0, below the 2.0 the page offers.
        info = install(PKG, "Notes", 2048, INSTALLED, "1.0");
        info.requestedPermissions = new String[]{"android.permission.INTERNET", "android.permission.CAMERA"};
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        // Each requested permission gets a PermissionInfo so the package manager can look it up.
        for (String name : info.requestedPermissions) {
            PermissionInfo permission = new PermissionInfo();
            permission.name = name;
            pm.addPermissionInfo(permission);
        }
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity gives the launch button something to start.
        pm.addIntentFilterForActivity(main, launcher);

        activity = Robolectric.buildActivity(DownLoadAppDetails.class, new Intent(context, DownLoadAppDetails.class)
                .putExtra("PackageName", PKG).putExtra("type", "Update_Found")).setup().get();
        // The store page is fetched off the main thread, so the wait ends only once the parsed
        // '2.0' is shown.
        waitFor(() -> text(R.id.textStatus).equals("2.0"));
    }

    @After
    public void tearDown() {
        // Restores the store address and stops the server without delay.
        AppConfig.storeUrl = storeUrl;
        store.stop(0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAppAndExpandsItsPermissions() throws Exception {
        assertNotNull(((ImageView) activity.findViewById(R.id.appImageIcon1)).getDrawable());
        assertEquals("Notes", text(R.id.appName));
        assertEquals("1.0", text(R.id.appCurrentVersion));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(INSTALLED)), text(R.id.installationDate));
        assertEquals("2 KB", text(R.id.apksize));
        // With 'Update_Found' and the store's 2.0 above the installed 1.0, the button offers an
        // update.
        assertEquals(context.getString(R.string.buttonUpdate), text(R.id.updateLunchButton));

        ListView permissions = activity.findViewById(R.id.listViewPerimssion);
        // The permission adapter is filled later, so the test waits for it before toggling.
        waitFor(() -> permissions.getAdapter() != null);
        assertEquals(View.GONE, permissions.getVisibility());
        activity.findViewById(R.id.relativeLayout).performClick();
        // The first click's work is posted to the main looper and needs idle; the second click
        // below hides the list without it.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, permissions.getVisibility());
        assertEquals(2, permissions.getAdapter().getCount());
        // Row 1 is CAMERA, the second permission in the requested order.
        TextView row = permissions.getAdapter().getView(1, null, permissions).findViewById(R.id.ExpandableListView);
        assertEquals("android.permission.CAMERA", row.getText().toString());
        activity.findViewById(R.id.relativeLayout).performClick();
        assertEquals(View.GONE, permissions.getVisibility());
    }

    @Test
    public void launchStartsTheAppAndUninstallReturnsIsUninstalled() {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.buttonLaunch).performClick();
        assertEquals(PKG, shadow.getNextStartedActivity().getComponent().getPackageName());

        activity.findViewById(R.id.buttonUninstall).performClick();
        ShadowActivity.IntentForResult uninstall = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals("package:" + PKG, uninstall.intent.getDataString());
        // The package is removed before the result arrives, so the screen finds it gone and
        // reports isUninstalled.
        shadowOf(context.getPackageManager()).removePackage(PKG);
        shadow.receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("isUninstalled", false));
    }

    @Test
    public void updateResultRefreshesTheVersionAndReturnsIsFromUpdate() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.updateLunchButton).performClick();
        ShadowActivity.IntentForResult market = shadow.getNextStartedActivityForResult();
        // 76 is the request code of the store intent, whose result the test then feeds back.
        assertEquals(76, market.requestCode);
        assertEquals("market://details?id=" + PKG, market.intent.getDataString());

        // The store updates the app to the version it offers.
        info.versionName = "2.0";
        // Reinstalling at 2.0 before the result makes the screen reread 2.0; the button's text
        // changes only after a later asynchronous check, hence the wait.
        shadowOf(context.getPackageManager()).installPackage(info);
        shadow.receiveResult(market.intent, Activity.RESULT_OK, null);
        assertEquals("2.0", text(R.id.appCurrentVersion));
        assertTrue(shadow.getResultIntent().getBooleanExtra("isFromUpdate", false));
        waitFor(() -> text(R.id.updateLunchButton).equals(context.getString(R.string.buttonUpdatechange)));
    }
}
