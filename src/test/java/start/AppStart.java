/*
 * Runs a first launch under Robolectric, from the splash to the main screen. A temporary catalogue
 * lists only the app's own package, and AppConfig is pointed at the StoreStub serving it. The test
 * then clicks through the screens in order: splash, tutorial, permission, main. It opens each
 * started activity with open, which draws every screen to a numbered PNG. The server is stopped in
 * finally even when a step fails.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.quantum.supdate_pro.R;

import engine.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import mtools.appupdate.v2.MainActivityV2;
import mtools.appupdate.v2.SplashActivityV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.store.StoreStub;

/**
 * Starts the app in Robolectric as the launcher would, on a fresh install: the store stand-in runs
 * and the app's settings point at it; the splash fades in, Start is pressed, the permission is
 * granted, and the main screen comes up. Each screen is written to target/screens/*.png.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts the screens written, so the file names keep the order they were drawn in.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        File catalogue = File.createTempFile("catalogue", ".txt");
        // One catalogue line, "package|store version|service version", with 1.0 for both.
        Files.write(catalogue.toPath(), (app.getPackageName() + "|1.0|1.0\n").getBytes(StandardCharsets.UTF_8));
        StoreStub store = new StoreStub();
        // Port 0 lets the server take any free port, and storeUrl/versionUrl read back the port it
        // got.
        store.start(catalogue, 0);
        AppConfig.storeUrl = store.storeUrl();
        AppConfig.versionServiceUrl = store.versionUrl();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, SplashActivityV3.class);
            Activity splash = Robolectric.buildActivity(SplashActivityV3.class, launcher).setup().get();
            // Moves the main looper's clock on by two seconds, so the splash's timed work is done
            // before it is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            draw(splash, "splash");
            splash.findViewById(R.id.layoutStart).performClick();

            // Start opens the permission screen and, on top of it, the tutorial; Got it closes the
            // tutorial.
            Activity tutorial = open(shadowOf(app).getNextStartedActivity());
            tutorial.findViewById(R.id.btnNext).performClick();
            Activity permission = open(shadowOf(app).getNextStartedActivity());
            permission.findViewById(R.id.btnAllow).performClick();
            // Robolectric only records the request, so the test grants the permissions itself and
            // then delivers the result.
            ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // Passes two granted results, one for each entry the test expects in the request.
            permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            Activity main = open(shadowOf(app).getNextStartedActivity());
            // Ends the flow on the main screen.
            assertEquals(MainActivityV2.class, main.getClass());
        } finally {
            store.stop();
        }
    }

    /**
     * Builds and sets up the activity named by the intent's component. The intent must be
     * explicit, because a null component fails here.
     */
    private Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Runs the tasks posted during setup before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        draw(activity, activity.getClass().getSimpleName());
        return activity;
    }

    /** Lays the screen out at the display's size, draws it and writes it as a PNG. */
    private void draw(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // EXACTLY specs force the window to the full display size, whatever the views ask for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Pre-increment makes the first file "1-splash.png". The relative path is taken from the
        // working directory.
        File file = new File("target/screens/" + (++shot) + "-" + name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
