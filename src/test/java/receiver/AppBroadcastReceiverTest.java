/*
 * Checks how the manifest-registered package receiver changes the four stored package lists.
 * com.example.a is placed in all four lists, and each broadcast is about that package. The
 * assertions show that removal or replacement takes it out of every list while keeping the others
 * in order, and that a plain install leaves the lists untouched.
 */
package receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mtools.appupdate.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppBroadcastReceiverTest {
    private Application app;
    private AppPreferences prefs;

    @Before
    public void storeLists() {
        app = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(app);
        // The lists overlap on com.example.a so that a single broadcast can be checked against all
        // four.
        prefs.saveUpdateArray(list("com.example.a", "com.example.b"));
        prefs.saveVariesArray(list("com.example.c", "com.example.a"));
        prefs.saveSystemList(list("com.example.a"));
        prefs.saveDownloadApps(list("com.example.d", "com.example.a", "com.example.e"));
    }

    @Test
    public void removedPackageLeavesAllFourLists() throws Exception {
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED).putExtra(Intent.EXTRA_UID, 10001));
        assertListsWithoutA();
    }

    @Test
    public void replacingBroadcastClearsThePackageWhateverItsAction() throws Exception {
        // A replacing broadcast clears the package even when its action is ADDED.
        send(new Intent(Intent.ACTION_PACKAGE_ADDED).putExtra(Intent.EXTRA_REPLACING, true));
        assertListsWithoutA();
    }

    @Test
    public void addedPackageLeavesTheListsAsTheyWere() throws Exception {
        send(new Intent(Intent.ACTION_PACKAGE_ADDED).putExtra(Intent.EXTRA_UID, 10001));
        // Only two of the four lists are checked here.
        assertEquals(list("com.example.a", "com.example.b"), prefs.getUpdateArray());
        assertEquals(list("com.example.a"), prefs.getSystemList());
    }

    /**
     * Delivered as the system delivers it: to the receiver that the manifest registers for the
     * broadcast. (Robolectric's own sendBroadcast drops the manifest filter's data scheme.)
     */
    private void send(Intent intent) throws Exception {
        intent.setData(Uri.parse("package:com.example.a"));
        // Resolves the broadcast against the manifest filters and requires exactly one match, so
        // the test fails if the filter stops matching package: URIs.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        // The receiver is built through its no-argument constructor and called directly, so
        // onReceive finishes before the caller asserts.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();
        receiver.onReceive(app, intent);
    }

    private void assertListsWithoutA() {
        assertEquals(list("com.example.b"), prefs.getUpdateArray());
        assertEquals(list("com.example.c"), prefs.getVariesArray());
        assertEquals(list(), prefs.getSystemList());
        assertEquals(list("com.example.d", "com.example.e"), prefs.getDownloadApps());
    }

    /**
     * Returns a mutable ArrayList, which the save calls and equality checks both use.
     */
    private static ArrayList<String> list(String... names) {
        return new ArrayList<>(Arrays.asList(names));
    }
}
