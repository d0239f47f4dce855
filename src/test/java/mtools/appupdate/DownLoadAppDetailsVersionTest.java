/*
 * Checks the app details screen's store version lookup for four packages, each answered
 * differently by the test store. A store stub is started before each test and stopped after it.
 * open launches the screen with the package in the "PackageName" extra and waits until the status
 * text is filled. Each test then reads the status, the update button and, where relevant, the
 * stored preference lists or the store intent the button starts.
 */
package mtools.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.quantum.supdate_pro.R;
import stubs.store.StoreStub;
import versioncheck.TestStore;

@RunWith(RobolectricTestRunner.class)
public class DownLoadAppDetailsVersionTest {
    private StoreStub stub;
    private DownLoadAppDetails activity;

    @Before
    public void setUp() throws Exception {
        stub = TestStore.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Setup returns before the version is known. Waiting for a non-empty status makes the later
     * assertions read the looked-up value rather than empty text.
     */
    private void open(String packageName) throws Exception {
        activity = Robolectric.buildActivity(DownLoadAppDetails.class,
                new Intent().putExtra("PackageName", packageName)).setup().get();
        TestStore.waitFor(() -> status().length() > 0);
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.textStatus)).getText().toString();
    }

    private Button button() {
        return activity.findViewById(R.id.updateLunchButton);
    }

    @Test
    public void newerStoreVersionOffersTheUpdateInTheStore() throws Exception {
        open("com.example.update");
        assertEquals("2.0", status());
        assertEquals("Update", button().getText().toString());
        assertEquals("Version in store", ((TextView) activity.findViewById(R.id.checklunchingtext)).getText().toString());
        // The click must start a store view whose URI is built from the package name.
        button().performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.update", store.getDataString());
    }

    @Test
    public void equalVersionDisablesTheButtonAndLeavesTheStoredLists() throws Exception {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        // Both stored lists are seeded with the package under test. An equal version removes it
        // from both, so the update list keeps only com.example.update and the other list ends
        // empty.
        preferences.saveUpdateArray(new ArrayList<>(Arrays.asList("com.example.current", "com.example.update")));
        preferences.saveVariesArray(new ArrayList<>(Arrays.asList("com.example.current")));
        open("com.example.current");
        assertEquals("1.0", status());
        assertEquals(activity.getString(R.string.buttonUpdatechange), button().getText().toString());
        assertFalse(button().isClickable());
        assertEquals(Arrays.asList("com.example.update"), preferences.getUpdateArray());
        assertEquals(0, preferences.getVariesArray().size());
    }

    @Test
    public void variesWithDeviceAsksTheVersionService() throws Exception {
        open("com.example.varies");
        assertEquals("3.1", status());
        assertEquals("Update", button().getText().toString());
    }

    @Test
    public void packageTheStoreDoesNotKnowShowsVersionNotFound() throws Exception {
        open("com.example.unknown");
        // A package the store can't answer gets the not-found text and an unclickable button.
        assertEquals("Version not found", status());
        assertFalse(button().isClickable());
    }
}
