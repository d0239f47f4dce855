package new_ui;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user, over the system settings page just opened, what to allow there.
 */
public class PermissionLauncher {

    public static void launch(Activity activity, String message) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
