package versioncheck.loader;

/** Results of AppDataLoader, delivered on the main thread. */
public interface LoaderCallback {
    void onDataObtained(Object updateList, int totalChkItems, boolean isCancelled);

    void onErrorObtained(String e, int status);
}
