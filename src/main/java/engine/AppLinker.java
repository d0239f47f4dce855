/*
 * Opens external screens through intents: the store, either for this app or for a query, a share
 * chooser, a mail chooser and the terms and privacy pages. It also holds two helpers: a network
 * check and a drawable-to-bitmap conversion. Store links try the market scheme first and fall back
 * to the web address in R.string.store_web_url with the same query.
 */
package engine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.quantum.supdate_pro.R;

/**
 * Links out of the app through the platform's intents: the store, share, mail and the terms pages.
 */
public class AppLinker {

    /**
     * Opens a store link in the store app, or in the browser when no store app takes it.
     */
    private static void openStore(Activity activity, String query) {
        try {
            // Throws ActivityNotFoundException when no app handles market links, which is what
            // triggers the web fallback.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)));
        } catch (ActivityNotFoundException e) {
            // The same query is appended to the web prefix, so both links point at the same page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.store_web_url) + query)));
        }
    }

    public static void rateApp(Activity activity) {
        openStore(activity, "details?id=" + activity.getPackageName());
    }

    public void openMoreApps(Activity activity) {
        openStore(activity, activity.getString(R.string.more_apps_query));
    }

    public void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.store_web_url)
                        + "details?id=" + activity.getPackageName());
        // The chooser lets the user pick the target app for the text.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    public void sendFeedback(Activity activity) {
        // SENDTO with a bare mailto: URI limits the targets to mail apps. Only the subject is
        // filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + activity.getString(R.string.feedback));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.feedback)));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the terms and privacy links under the start button on the first launch only.
     */
    public void showTermsLayout(Activity activity, LinearLayout layout, boolean show) {
        // The click listeners are set even when the layout is hidden, so showing it later needs no
        // more setup.
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.tvTerms).setOnClickListener(v -> activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_url)))));
        layout.findViewById(R.id.tvPrivacy).setOnClickListener(v -> activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url)))));
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is, not copied into a new one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight give -1 for drawables without a size, such as
        // colors, and createBitmap rejects sizes below 1, hence the floor of 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the whole canvas so the drawable is scaled to fill the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
