package engine;

/**
 * App settings. The two addresses are read from system properties ("store.url", "version.url")
 * so a run or a test can point them at another server, such as stubs/store/StoreStub.
 */
public class AppConfig {
    // "1": the update notification opens SoftwareUpdateActivity; anything else goes through the splash.
    public static String directUpdateLaunch = "1";
    // Store details page; the package name is appended.
    public static String storeUrl = System.getProperty("store.url", "https://play.google.com/store/apps/details?id=");
    // Version service: takes UpdateCheckRequest's text, answers one "package=version" line per known package.
    public static String versionServiceUrl = System.getProperty("version.url", "");
}
