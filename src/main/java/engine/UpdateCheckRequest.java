package engine;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Installed packages to check, with their installed versions. toString() is the body sent to
 * the version service: one "package=version" line each.
 */
public class UpdateCheckRequest {
    private final Map<String, String> versions = new LinkedHashMap<>();

    public void put(String packageName, String installedVersion) {
        versions.put(packageName, installedVersion);
    }

    public String getInstalledVersion(String packageName) {
        return versions.get(packageName);
    }

    public int size() {
        return versions.size();
    }

    @Override
    public String toString() {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : versions.entrySet()) {
            body.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        return body.toString();
    }
}
