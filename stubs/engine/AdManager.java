package engine;

/**
 * Stand-in for the ad service the app was built with (not rebuilt here): a plain singleton that
 * shows no ads and fetches nothing, so the screens that touch it run.
 */
public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
