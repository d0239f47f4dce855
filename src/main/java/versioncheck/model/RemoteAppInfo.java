package versioncheck.model;

/** One answer of the version service: the version it knows for a package. */
public class RemoteAppInfo {
    public String packageName;
    public String version;

    public RemoteAppInfo(String packageName, String version) {
        this.packageName = packageName;
        this.version = version;
    }
}
