package versioncheck;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import engine.AppConfig;
import stubs.store.StoreStub;

/**
 * Test set-up: the store stand-in on the test catalogue (update/catalogue.txt) with AppConfig
 * pointed at it, and installed apps: one with an update, one up to date, two whose store page
 * says "Varies with device" and one the store does not know.
 */
public class TestStore {

    public static StoreStub start(Context context) throws Exception {
        StoreStub stub = new StoreStub();
        stub.start(new File(TestStore.class.getResource("/update/catalogue.txt").toURI()), 0);
        AppConfig.storeUrl = stub.storeUrl();
        AppConfig.versionServiceUrl = stub.versionUrl();
        installApps(context);
        return stub;
    }

    public static void installApps(Context context) throws Exception {
        install(context, "com.example.update", "1.0");
        install(context, "com.example.current", "1.0");
        install(context, "com.example.varies", "3.0");
        install(context, "com.example.multi", "5.0");
        install(context, "com.example.unknown", "1.0");
    }

    private static void install(Context context, String packageName, String versionName) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = File.createTempFile(packageName, ".apk").getPath();
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName,
                new BitmapDrawable(context.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /** Runs the main looper until the condition holds (background work finishes on its own). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
