package receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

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
        prefs.saveUpdateArray(list("com.example.a", "com.example.b"));
        prefs.saveVariesArray(list("com.example.c", "com.example.a"));
        prefs.saveSystemList(list("com.example.a"));
        prefs.saveDownloadApps(list("com.example.d", "com.example.a", "com.example.e"));
    }

    @Test
    public void removedPackageLeavesAllFourLists() {
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED).putExtra(Intent.EXTRA_UID, 10001));
        assertListsWithoutA();
    }

    @Test
    public void replacingBroadcastClearsThePackageWhateverItsAction() {
        send(new Intent(Intent.ACTION_PACKAGE_ADDED).putExtra(Intent.EXTRA_REPLACING, true));
        assertListsWithoutA();
    }

    @Test
    public void addedPackageLeavesTheListsAsTheyWere() {
        send(new Intent(Intent.ACTION_PACKAGE_ADDED).putExtra(Intent.EXTRA_UID, 10001));
        assertEquals(list("com.example.a", "com.example.b"), prefs.getUpdateArray());
        assertEquals(list("com.example.a"), prefs.getSystemList());
    }

    /** Sent to the app as the system sends it, so the manifest's receiver gets it. */
    private void send(Intent intent) {
        intent.setData(Uri.parse("package:com.example.a"));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertListsWithoutA() {
        assertEquals(list("com.example.b"), prefs.getUpdateArray());
        assertEquals(list("com.example.c"), prefs.getVariesArray());
        assertEquals(list(), prefs.getSystemList());
        assertEquals(list("com.example.d", "com.example.e"), prefs.getDownloadApps());
    }

    private static ArrayList<String> list(String... names) {
        return new ArrayList<>(Arrays.asList(names));
    }
}
