/*
 * Tests the installed-app list screen for the "Update_Found", "Downloaded_Apps" and "System_Apps"
 * lists. setUp installs three packages and stores package lists in preferences, including one name
 * that isn't installed. open starts the screen with the list key in "_data" and waits until the
 * list adapter is set. The tests cover which stored names appear and in what order, prefix search
 * with the empty view, the network check and result handling on a row tap, and the size and id
 * comparators.
 */
package mtools.appupdate;

import static mtools.appupdate.ListsTestApps.install;
import static mtools.appupdate.ListsTestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import app.quantum.supdate_pro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateForDownLoadedAppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each app gets a distinct size (3000, 1000 and 2000 bytes) and install time, so size and
        // date sorts have distinct values to order.
        install("com.ex.chrome", "Chrome", 3000, 1_600_000_000_000L, "1.0");
        install("com.ex.gchrome", "Google Chrome", 1000, 1_500_000_000_000L, "2.0");
        install("com.ex.calc", "calc", 2000, 1_550_000_000_000L, "3.0");
        AppPreferences prefs = new AppPreferences(context);
        // com.ex.gone has no installed package and never shows: the update list holds three names
        // but displays two.
        prefs.saveUpdateArray(new ArrayList<>(Arrays.asList("com.ex.gchrome", "com.ex.gone", "com.ex.chrome")));
        prefs.saveDownloadApps(new ArrayList<>(Arrays.asList("com.ex.chrome", "com.ex.gchrome", "com.ex.calc")));
        // An empty system list gives the empty view.
        prefs.saveSystemList(new ArrayList<>());
    }

    private UpdateForDownLoadedApp open(String data) throws Exception {
        UpdateForDownLoadedApp activity = Robolectric.buildActivity(UpdateForDownLoadedApp.class,
                new Intent(context, UpdateForDownLoadedApp.class).putExtra("_data", data)).setup().get();
        // The list is filled after setup returns, so nothing can be read until the adapter exists.
        waitFor(() -> activity.listView.getAdapter() != null);
        return activity;
    }

    private static List<String> names(UpdateForDownLoadedApp activity) {
        ListAdapter adapter = activity.listView.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((AppEntry) adapter.getItem(i)).getName().toString());
        }
        return names;
    }

    private static void search(UpdateForDownLoadedApp activity, String text, List<String> expected) throws Exception {
        ((EditText) activity.findViewById(R.id.searchApp)).setText(text);
        // Filtering finishes later; waitFor fails with "timed out" if the names never match.
        waitFor(() -> names(activity).equals(expected));
    }

    @Test
    public void eachListShowsItsStoredInstalledAppsByName() throws Exception {
        UpdateForDownLoadedApp updates = open("Update_Found");
        // gchrome is stored first, yet Chrome is shown first, so the display follows name order.
        assertEquals(Arrays.asList("Chrome", "Google Chrome"), names(updates));
        assertEquals(View.GONE, updates.emptyView.getVisibility());

        // Name order ignores case.
        assertEquals(Arrays.asList("calc", "Chrome", "Google Chrome"), names(open("Downloaded_Apps")));

        UpdateForDownLoadedApp system = open("System_Apps");
        assertEquals(0, system.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, system.emptyView.getVisibility());
        assertEquals(View.GONE, system.listView.getVisibility());
    }

    @Test
    public void searchMatchesTheStartOfNamesAndShowsEmptyViewWithoutMatch() throws Exception {
        UpdateForDownLoadedApp activity = open("Downloaded_Apps");
        // "CH" matches only names that start with it, regardless of case: Chrome, but not calc or
        // Google Chrome.
        search(activity, "CH", Arrays.asList("Chrome"));
        search(activity, "zz", Arrays.asList());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());
        search(activity, "", Arrays.asList("calc", "Chrome", "Google Chrome"));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
    }

    @Test
    public void rowTapNeedsNetworkAndUninstallResultReloadsTheList() throws Exception {
        UpdateForDownLoadedApp activity = open("Update_Found");
        ShadowActivity shadow = shadowOf(activity);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so it can be restored for the second tap.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // With no connection the tap shows the connection toast and starts nothing.
        activity.listView.getAdapter().getView(0, null, activity.listView).performClick();
        assertEquals(context.getString(R.string.internetConnetion), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(connected);
        activity.listView.getAdapter().getView(0, null, activity.listView).performClick();
        // Position 0 is Chrome, so the details screen starts for com.ex.chrome with request code
        // 74 and the list key as "type".
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(74, started.requestCode);
        assertEquals(DownLoadAppDetails.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("com.ex.chrome", started.intent.getStringExtra("PackageName"));
        assertEquals("Update_Found", started.intent.getStringExtra("type"));

        // The package is removed before the OK result with "isUninstalled" arrives, so the reload
        // leaves only Google Chrome.
        shadowOf(context.getPackageManager()).removePackage("com.ex.chrome");
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("isUninstalled", true));
        waitFor(() -> names(activity).equals(Arrays.asList("Google Chrome")));
    }

    @Test
    public void sizeAndIdSortsCompareNumbers() {
        // Size and order both rank small below big while the timestamps run the other way, so a
        // comparator keyed on timestamp would fail these checks.
        AppEntry small = new AppEntry(), big = new AppEntry();
        small.setSize(9);
        small.order = 9;
        small.setTimestamp(2);
        big.setSize(10);
        big.order = 10;
        big.setTimestamp(1);
        List<AppEntry> list = Arrays.asList(big, small);
        // Every ascending comparator must put small first and every descending one big first. The
        // list is re-sorted in place from whatever order the previous comparator left.
        for (Comparator<AppEntry> ascending : Arrays.<Comparator<AppEntry>>asList(
                new AscendingSizeComparator(null), new IdAscComparatorA(null), new IdAscComparatorB(null))) {
            list.sort(ascending);
            assertEquals(Arrays.asList(small, big), list);
        }
        for (Comparator<AppEntry> descending : Arrays.<Comparator<AppEntry>>asList(
                new DescendingSizeComparator(null), new IdDescComparatorA(null), new IdDescComparatorB(null),
                new IdDescComparatorC(null), new IdDescComparatorD(null))) {
            list.sort(descending);
            assertEquals(Arrays.asList(big, small), list);
        }
    }
}
