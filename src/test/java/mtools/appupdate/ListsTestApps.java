/*
 * Gives list tests installed apps with known sizes and dates, and a way to wait for background
 * work. install writes a temp file of the requested length and modification time, points the
 * package's source paths at it and registers the PackageInfo with Robolectric's package manager.
 * Code that reads size or date from the APK file therefore sees those numbers.
 */
package mtools.appupdate;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: installs packages with a label, APK size, install time and version. */
public final class ListsTestApps {
    private ListsTestApps() {
    }

    public static PackageInfo install(String packageName, String label, long apkBytes, long installTime, String version)
            throws Exception {
        File apk = File.createTempFile(packageName, ".apk");
        apk.deleteOnExit();
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            // setLength sizes the file to apkBytes without writing data, for example 3000 bytes
            // for a 3000-byte app.
            f.setLength(apkBytes);
        }
        apk.setLastModified(installTime);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A plain label loads without any string resource.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /** Runs the main looper until done holds: AsyncTask and filter work finishes on other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 20 ms looper time plus 10 ms real sleep, about 3 s of wall time
        // before giving up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // A last idle runs anything posted in the final round before the condition is checked once
        // more.
        shadowOf(getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
