package engine;

import android.app.Activity;

/**
 * Hooks of the start flow.
 */
public class EngineUtils {

    /**
     * The user pressed Start on the first launch: the ad service starts with the app.
     */
    public static void onStartClicked(Activity activity) {
        AdManager.getInstance();
    }
}
