/*
 * Checks that AppDataLoader reports a package that is not installed through onErrorObtained, with
 * the status it was constructed with.
 */
package versioncheck;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import engine.UpdateCheckRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import versioncheck.loader.AppDataLoader;
import versioncheck.loader.LoaderCallback;

@RunWith(RobolectricTestRunner.class)
public class AppDataLoaderTest {

    @Test
    public void packagesThatAreNotInstalledReachOnErrorObtained() throws Exception {
        // A one-element array lets the anonymous callback hand its result back to the test.
        final String[] result = new String[1];
        AppDataLoader loader = new AppDataLoader(RuntimeEnvironment.getApplication(), new LoaderCallback() {
            @Override public void onDataObtained(Object updateList, int totalChkItems, boolean isCancelled) {
                result[0] = "data " + updateList;
            }

            @Override public void onErrorObtained(String e, int status) {
                result[0] = "error " + status;
            }
        }, 7);
        // TestStore is not used here, so this package is not installed.
        loader.setPackageList(new ArrayList<>(Arrays.asList("com.example.absent")));
        loader.start(new UpdateCheckRequest(), false);
        // Polls the main looper until a callback has written its result.
        TestStore.waitFor(() -> result[0] != null);
        assertEquals("error 7", result[0]);
    }
}
