/*
 * Checks the two update pages of the software-update screen, each filled from a stored package
 * list. It checks their sorting by name, size and date, and that tab counts and lists are rebuilt
 * after an uninstall result. The four packages are installed with values that give a different
 * order under each sort key. The lists load asynchronously, so every read waits through page() or
 * waitFor until the fragment's view and adapter exist.
 */
package mtools.appupdate.v2;

import static mtools.appupdate.ListsTestApps.install;
import static mtools.appupdate.ListsTestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.quantum.supdate_pro.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mtools.appupdate.AppEntry;
import mtools.appupdate.AppPreferences;
import mtools.appupdate.v2.fixupdate.AppListFragment;
import mtools.appupdate.v2.fixupdate.TentativeUpdateFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SoftwareUpdateActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(context);
    private SoftwareUpdateActivity activity;

    @Before
    public void setUp() throws Exception {
        // The third and fourth arguments are what the size and date headers sort by, as the
        // expected orders below show. For example, by size, b(100) comes before c(200), then
        // a(300), then d(400).
        install("com.ex.a", "alpha", 300, 1_580_000_000_000L, "1");
        install("com.ex.b", "Beta", 100, 1_640_000_000_000L, "1");
        install("com.ex.c", "gamma", 200, 1_610_000_000_000L, "1");
        install("com.ex.d", "delta", 400, 1_550_000_000_000L, "1");
        // The fix list holds a, b and c, and the tentative list holds d, b and c, so b and c
        // appear on both pages.
        prefs.saveUpdateArray(new ArrayList<>(Arrays.asList("com.ex.a", "com.ex.b", "com.ex.c")));
        prefs.saveVariesArray(new ArrayList<>(Arrays.asList("com.ex.d", "com.ex.b", "com.ex.c")));
        activity = Robolectric.buildActivity(SoftwareUpdateActivity.class,
                new Intent(context, SoftwareUpdateActivity.class).putExtra("_data", "Update_Found")).setup().get();
    }

    /**
     * Polls until the fragment is attached, its view exists and its list has an adapter, then
     * returns it.
     */
    private Fragment page(Class<? extends Fragment> type) throws Exception {
        waitFor(() -> find(type) != null && find(type).getView() != null && list(find(type)).getAdapter() != null);
        return find(type);
    }

    /**
     * Returns the first attached fragment of that type, or null.
     */
    private Fragment find(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    private static ListView list(Fragment page) {
        return page.getView().findViewById(R.id.listdownloadedapp);
    }

    /**
     * Reads the names in adapter order, which is the order currently shown.
     */
    private static List<String> names(Fragment page) {
        ListAdapter adapter = list(page).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((AppEntry) adapter.getItem(i)).getName().toString());
        }
        return names;
    }

    private static List<String> reversed(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    // The first click on a header sorts descending, the second ascending.
    private static void assertHeaderSorts(Fragment page, int header, List<String> ascending) {
        View view = page.getView().findViewById(header);
        view.performClick();
        assertEquals(reversed(ascending), names(page));
        view.performClick();
        assertEquals(ascending, names(page));
    }

    private String tab(int i) {
        return ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(i).getText().toString();
    }

    @Test
    public void eachPageSortsByNameSizeAndDateFromItsHeaders() throws Exception {
        Fragment fix = page(AppListFragment.class);
        // The initial order already follows the name. Lowercase "alpha" comes before "Beta", so
        // names compare without regard to case.
        assertEquals(Arrays.asList("alpha", "Beta", "gamma"), names(fix));
        assertHeaderSorts(fix, R.id.nameAsc_Des, Arrays.asList("alpha", "Beta", "gamma"));
        assertHeaderSorts(fix, R.id.sizeAsc_Des, Arrays.asList("Beta", "gamma", "alpha"));
        // By date, a comes before c and then b, because the timestamps 1.58e12, 1.61e12 and
        // 1.64e12 rise in that order.
        assertHeaderSorts(fix, R.id.dateAsc_Des, Arrays.asList("alpha", "gamma", "Beta"));

        Fragment tentative = page(TentativeUpdateFragment.class);
        // The tentative list is stored as d, b, c but shown as Beta, delta, gamma, so it too opens
        // sorted by name.
        assertEquals(Arrays.asList("Beta", "delta", "gamma"), names(tentative));
        assertHeaderSorts(tentative, R.id.nameAsc_Des, Arrays.asList("Beta", "delta", "gamma"));
        assertHeaderSorts(tentative, R.id.sizeAsc_Des, Arrays.asList("Beta", "gamma", "delta"));
        assertHeaderSorts(tentative, R.id.dateAsc_Des, Arrays.asList("delta", "gamma", "Beta"));
    }

    @Test
    public void tabsShowListCountsAndAreRetitledAfterAnUninstall() throws Exception {
        // Each tab title is its label plus the size of its list in parentheses.
        assertEquals(context.getString(R.string.fix_update) + "(3)", tab(0));
        assertEquals(context.getString(R.string.tenative_update) + "(3)", tab(1));

        Fragment fix = page(AppListFragment.class);
        // Item 2 of the fix page is gamma, so the details screen must receive com.ex.c.
        list(fix).getAdapter().getView(2, null, list(fix)).performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(74, details.requestCode);
        assertEquals("Fix_Update", details.intent.getStringExtra("type"));
        assertEquals("com.ex.c", details.intent.getStringExtra("PackageName"));

        // The system removes gamma; the package receiver drops it from both stored lists.
        shadowOf(context.getPackageManager()).removePackage("com.ex.c");
        // These two saves leave the stored lists as the package receiver leaves them once gamma is
        // gone.
        prefs.saveUpdateArray(new ArrayList<>(Arrays.asList("com.ex.a", "com.ex.b")));
        prefs.saveVariesArray(new ArrayList<>(Arrays.asList("com.ex.d", "com.ex.b")));
        // The isUninstalled extra in the result is what makes the screen recount its tabs and
        // reload both pages.
        shadowOf(activity).receiveResult(details.intent, Activity.RESULT_OK, new Intent().putExtra("isUninstalled", true));
        assertEquals(context.getString(R.string.fix_update) + "(2)", tab(0));
        assertEquals(context.getString(R.string.tenative_update) + "(2)", tab(1));
        // Both pages are built again from the stored lists.
        waitFor(() -> shows(AppListFragment.class, Arrays.asList("alpha", "Beta"))
                && shows(TentativeUpdateFragment.class, Arrays.asList("Beta", "delta")));
    }

    /**
     * Gives false until the page's view and adapter exist, so waitFor keeps polling.
     */
    private boolean shows(Class<? extends Fragment> type, List<String> expected) {
        Fragment page = find(type);
        return page.getView() != null && list(page).getAdapter() != null && names(page).equals(expected);
    }
}
