/*
 * Posts one notification, with id 1202, showing icons for the packages listed by
 * AppPreferences.getUpdateArray and getVariesArray, then closes the activity without showing a
 * screen of its own. onCreate joins both lists, turns the package names into drawables with
 * loadAppIcons, and chooses a builder by API level. From API 21 it calls showCompactNotification;
 * below 21 it builds a text from getAppLabel and a count and calls showGridNotification. Both
 * builders bind icons into RemoteViews layouts, attach a tap intent and a button broadcast to
 * NotificationActionReceiver, and post under channel id "12345". The bitmap fields are shared by
 * both builders.
 */
package mtools.appupdate.v2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import app.quantum.supdate_pro.R;

import appusages.UsageUtils;

import engine.AppConfig;

import java.util.ArrayList;

import mtools.appupdate.AppPreferences;

import services.NotificationActionReceiver;

/**
 * Never calls setContentView, so the activity shows no screen: all of its work happens inside
 * onCreate, which posts at most one notification and then finishes. The bitmap fields below only
 * carry an icon from its conversion to the RemoteViews call right after it, and they last only as
 * long as this short-lived instance. Each helper receives this activity as its Context, so
 * resources and the package manager all come from this instance or its application context.
 */
public class ForceNotificationActivity extends AppCompatActivity {

    /**
     * Serves three roles at once: the id given to NotificationManager.notify by both builders, the
     * request code of every PendingIntent they create, and the TYPE_4 extra on the button
     * broadcast. Because both builders post under 1202, a second post from this class replaces the
     * notification already shown instead of adding another. Changing the value here changes all
     * three together, so the TYPE_4 value always equals the id of the posted notification.
     */
    int notificationId = 1202;
    /**
     * icon1 through icon24 receive the bitmap for the icon at the matching position, index 0 going
     * to slot 1 and so on. showCompactNotification writes icon1 to icon4 when it gets one to four
     * apps, and showGridNotification writes icon1 up to iconN in its expanded grid for N apps from
     * 1 to 24. Each field is read only in the same switch case that assigns it, so a value left
     * over from an earlier call is never bound to a view.
     */
    private Bitmap icon1;
    private Bitmap icon2;
    private Bitmap icon3;
    private Bitmap icon4;
    /**
     * icon5 and every field after it are assigned only by the expanded grid of
     * showGridNotification. The compact builder switches to local variables once it has five or
     * more apps, so it never reaches these fields; with four apps, for example, it leaves icon5
     * untouched.
     */
    private Bitmap icon5;
    private Bitmap icon6;
    private Bitmap icon7;
    private Bitmap icon8;
    private Bitmap icon9;
    private Bitmap icon10;
    private Bitmap icon11;
    private Bitmap icon12;
    private Bitmap icon13;
    private Bitmap icon14;
    private Bitmap icon15;
    private Bitmap icon16;
    private Bitmap icon17;
    private Bitmap icon18;
    private Bitmap icon19;
    private Bitmap icon20;
    private Bitmap icon21;
    private Bitmap icon22;
    private Bitmap icon23;
    /**
     * Assigned only when exactly 24 apps are passed to the grid. With 25 or more, slot 24 is
     * filled from a local bitmap decoded from the moreapp drawable, and this field keeps whatever
     * it held before, which nothing then reads.
     */
    private Bitmap icon24;
    /**
     * Reassigned at the start of each builder, before any PendingIntent is made from it. As a
     * field rather than a local it still holds the last Intent used for the tap action after a
     * builder returns; no method of this class reads it outside the builders.
     */
    Intent clickIntent;
    /**
     * Rebuilt the same way in both builders: an explicit broadcast to NotificationActionReceiver
     * with action btn_action, the package name as a category and notificationId under TYPE_4. It
     * becomes the PendingIntent fired by the button view in whichever layout is posted.
     */
    Intent actionIntent;

    /**
     * listIcon1 through listIcon7 hold the bitmaps for the collapsed view of showGridNotification,
     * where the code binds seven image slots. They are assigned only for one to seven apps; with
     * eight or more the first seven icons go into local variables and the tv view shows an
     * ellipsis. Like the icon fields, each one is read only in the case that assigns it.
     */
    private Bitmap listIcon1;
    private Bitmap listIcon2;
    private Bitmap listIcon3;
    private Bitmap listIcon4;
    private Bitmap listIcon5;
    private Bitmap listIcon6;
    /**
     * Assigned only when exactly seven apps are given; with six it keeps its earlier value, and
     * with eight the seventh icon goes into a local instead.
     */
    private Bitmap listIcon7;

    /**
     * Runs the whole job in one pass: gather package names, post one notification if there are
     * any, then finish. Nothing is read from savedInstanceState and no layout is inflated, so
     * launching the activity again simply repeats the same steps and replaces the earlier
     * notification under the same id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both lists are read fresh on each launch; whatever AppPreferences holds at that moment
        // is what the notification shows, since nothing here keeps them between launches.
        AppPreferences prefs = new AppPreferences(this);
        String appLabelStr;
        int appsCount = 0;
        // A new list is filled rather than one of the preference lists, so joining them leaves
        // updateList and variesList themselves unchanged.
        ArrayList<String> appListArr = new ArrayList<>();
        ArrayList<String> updateList = prefs.getUpdateArray();
        ArrayList<String> variesList = prefs.getVariesArray();
        // Update entries come first and varies entries follow, each in stored order. That order
        // decides what follows: the grid message takes its label from the first entry, and icons
        // fill slots from the front. addAll keeps duplicates, so a package in both lists appears
        // twice, takes two icon slots and is counted twice; update [a, b] and varies [b] give [a,
        // b, b], three entries.
        appListArr.addAll(updateList);
        appListArr.addAll(variesList);

        // With both lists empty nothing is posted and control goes straight to finish, so an empty
        // store never produces a notification without icons.
        if (appListArr.size() > 0) {
            // Only the first package's label is looked up, however many are queued; the rest of
            // the list appears only as a count. A first package that is no longer installed gives
            // the text (unknown) here.
            appLabelStr = getAppLabel(this, appListArr);
            // Counts the packages other than the one named by the label. For five queued packages
            // the label names the first and appsCount is 5 − 1 = 4. The list is non-empty inside
            // this branch, so the smallest value is 0, for a single package.
            appsCount = appListArr.size() - 1;

            // API 21 divides the two layouts: from 21 up the compact layout with at most five
            // icons is used, and below it the grid layout with at most 24. The label and count
            // computed above feed the grid message; the compact title comes from a string
            // resource, and the compact layout shows the total count in its own text view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The v21 string is used as the whole title, with no label or count joined to it;
                // the count reaches the user through the +N Apps text set inside
                // showCompactNotification.
                String messageStr = getResources().getString(R.string.notification_new_msg_v21);
                // loadAppIcons returns one drawable per package in the same order, so the compact
                // builder gets exactly as many drawables as there are queued packages, duplicates
                // included.
                showCompactNotification(messageStr, loadAppIcons(this, appListArr), this);
            } else {
                String messageStr = getString(R.string.notification_msg);
                // Joins label, plus sign, count, a space and the resource text, with no space
                // before the plus sign. For a first package labelled Notes and three packages in
                // all, the title becomes Notes+2 followed by a space and the notification_msg
                // text.
                showGridNotification(appLabelStr + "+" + appsCount + " " + messageStr, loadAppIcons(this, appListArr), this);
            }
        }

        // Reached on every path, the empty one included, so the activity never remains after this
        // pass. notify runs synchronously inside the builders above, so the notification has
        // already been handed to the system when finish is called.
        finish();
    }

    /**
     * Builds the API 21 and later notification from the notification_new_v41 layout and posts it.
     * One RemoteViews serves as both the collapsed and the expanded view, so expanding shows no
     * extra icons: at most five, plus a +N Apps text with the full count. title goes into
     * contentTitle and the content text. drawArrList may be null or empty; then no image view is
     * set, and for null the count text is skipped too.
     */
    private void showCompactNotification(String title, ArrayList<Drawable> drawArrList, Context context) {
        System.out.println("NotificationService.addNotification hello notification");
        // Stays null until one of the two SDK branches builds it; both branches assign it, so it
        // is set before its flags and defaults are changed below.
        Notification notification = null;
        // Below Android 8.0 this id is passed to NotificationCompat.Builder and has no effect
        // there, because notification channels exist only from 8.0 on.
        final String channelId = "12345";
        // Taken from the passed context rather than from the activity itself; onCreate passes this
        // activity, so both are the same object in practice.
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // The tap target depends on the AppConfig.directUpdateLaunch string: the value 1, compared
        // ignoring case, opens SoftwareUpdateActivity directly, and any other value, such as 0,
        // routes through SplashActivityV3 with a deeplink request in its extras.
        if (AppConfig.directUpdateLaunch.equalsIgnoreCase("1")) {
            // The direct route carries Update_Found under the _data key and adds no category.
            clickIntent = new Intent(context, SoftwareUpdateActivity.class);
            clickIntent.putExtra("_data", "Update_Found");
        } else {
            clickIntent = new Intent(context, SplashActivityV3.class);
            // Categories take part in Intent.filterEquals, so with the package name as a category
            // this splash intent never matches a splash intent that lacks it when PendingIntents
            // are looked up.
            clickIntent.addCategory(context.getPackageName());
            // The splash route names its destination through a pair of extras, click_type deeplink
            // and click_value Update_Found, instead of naming the target screen as a component.
            clickIntent.putExtra("click_type", "deeplink");
            clickIntent.putExtra("click_value", "Update_Found");
        }
        // Calls UsageUtils.addBundleString with AN_FORCE_NEW_ALLAPPS_NOTIFICATION as both
        // arguments each time this builder runs, before the notification is posted; the grid
        // builder passes AN_FORCE_OLD_ALLAPPS_NOTIFICATION at the same point, so the two paths use
        // different keys.
        UsageUtils.addBundleString(context, "AN_FORCE_NEW_ALLAPPS_NOTIFICATION", "AN_FORCE_NEW_ALLAPPS_NOTIFICATION");
        // Names NotificationActionReceiver as an explicit component, so the broadcast is delivered
        // to that class directly rather than being matched against intent filters.
        actionIntent = new Intent(context, NotificationActionReceiver.class);
        actionIntent.addCategory(context.getPackageName());
        actionIntent.setAction("btn_action");
        // Puts the int 1202 under TYPE_4, the same number later passed to notify, so the value the
        // receiver gets equals the id of the notification carrying the button.
        actionIntent.putExtra("TYPE_4", notificationId);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code notificationId with FLAG_UPDATE_CURRENT: if a PendingIntent for an equal
        // intent already exists (same component, action and categories; extras not compared), it
        // is reused with its extras replaced by the ones just set, so a tap delivers the latest
        // extras. The activity and broadcast PendingIntents share the code 1202 but are of
        // different kinds, so one never replaces the other.
        PendingIntent pClickIntent = PendingIntent.getActivity(context, notificationId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pActionIntent = PendingIntent.getBroadcast(context, notificationId, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Built from a layout id in this package; the ids image1 to image5, contentTitle, tv and
        // button used below are looked up in notification_new_v41 when the system applies the view
        // in its own process.
        RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_new_v41);
        // A null or empty list skips all image binding; the title and the button are still set, so
        // the notification is posted with no icons rather than not at all.
        if (drawArrList != null && drawArrList.size() != 0) {
            // From Android 8.0 drawableToBitmap renders each drawable onto a new bitmap, which
            // accepts any Drawable type that getApplicationIcon returns. Below 8.0 the else branch
            // uses each drawable's own bitmap instead of drawing a copy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Five or more apps fill all five slots with the first five icons and ignore the
                // rest. For twelve apps, icons at indexes 0 to 4 are drawn, indexes 5 to 11 are
                // not shown, and tv reports +12 Apps.
                if (drawArrList.size() >= 5) {
                    // Locals are enough here because each bitmap is handed to the RemoteViews at
                    // once; setImageViewBitmap keeps its own reference, so nothing has to outlive
                    // the call.
                    Bitmap bitmap1 = drawableToBitmap(drawArrList.get(0));
                    Bitmap bitmap2 = drawableToBitmap(drawArrList.get(1));
                    Bitmap bitmap3 = drawableToBitmap(drawArrList.get(2));
                    Bitmap bitmap4 = drawableToBitmap(drawArrList.get(3));
                    Bitmap bitmap5 = drawableToBitmap(drawArrList.get(4));
                    notificationView.setImageViewBitmap(R.id.image1, bitmap1);
                    notificationView.setImageViewBitmap(R.id.image2, bitmap2);
                    notificationView.setImageViewBitmap(R.id.image3, bitmap3);
                    notificationView.setImageViewBitmap(R.id.image4, bitmap4);
                    notificationView.setImageViewBitmap(R.id.image5, bitmap5);
                } else {
                    // Fewer than five apps: the case equal to the list size fills exactly that
                    // many slots from the left, and the higher slots stay as the layout declares
                    // them.
                    switch (drawArrList.size()) {
                        // One app: only image1 is set; image2 to image5 keep their layout state.
                        case 1:
                            icon1 = drawableToBitmap(drawArrList.get(0));
                            notificationView.setImageViewBitmap(R.id.image1, icon1);
                            break;
                        // Two apps fill image1 and image2 in list order, so index 0 always lands
                        // in image1.
                        case 2:
                            icon1 = drawableToBitmap(drawArrList.get(0));
                            icon2 = drawableToBitmap(drawArrList.get(1));
                            notificationView.setImageViewBitmap(R.id.image1, icon1);
                            notificationView.setImageViewBitmap(R.id.image2, icon2);
                            break;
                        // Three apps fill image1 to image3 and store the bitmaps in icon1 to
                        // icon3; with a longer list the same first three conversions go to locals
                        // instead.
                        case 3:
                            icon1 = drawableToBitmap(drawArrList.get(0));
                            icon2 = drawableToBitmap(drawArrList.get(1));
                            icon3 = drawableToBitmap(drawArrList.get(2));
                            notificationView.setImageViewBitmap(R.id.image1, icon1);
                            notificationView.setImageViewBitmap(R.id.image2, icon2);
                            notificationView.setImageViewBitmap(R.id.image3, icon3);
                            break;
                        // Four apps, the largest count this switch handles: image1 to image4 are
                        // set and image5 is left to the layout. One more app moves control to the
                        // five-or-more branch, which fills image5 as well.
                        case 4:
                            icon1 = drawableToBitmap(drawArrList.get(0));
                            icon2 = drawableToBitmap(drawArrList.get(1));
                            icon3 = drawableToBitmap(drawArrList.get(2));
                            icon4 = drawableToBitmap(drawArrList.get(3));
                            notificationView.setImageViewBitmap(R.id.image1, icon1);
                            notificationView.setImageViewBitmap(R.id.image2, icon2);
                            notificationView.setImageViewBitmap(R.id.image3, icon3);
                            notificationView.setImageViewBitmap(R.id.image4, icon4);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Below Android 8.0 each drawable is cast to BitmapDrawable and its own bitmap is
                // bound without drawing a copy, so this branch requires every entry in drawArrList
                // to be a BitmapDrawable. For twelve apps it binds the bitmaps of indexes 0 to 4,
                // exactly like the 8.0 branch.
                if (drawArrList.size() >= 5) {
                    Bitmap bitmap1 = ((BitmapDrawable) drawArrList.get(0)).getBitmap();
                    Bitmap bitmap2 = ((BitmapDrawable) drawArrList.get(1)).getBitmap();
                    Bitmap bitmap3 = ((BitmapDrawable) drawArrList.get(2)).getBitmap();
                    Bitmap bitmap4 = ((BitmapDrawable) drawArrList.get(3)).getBitmap();
                    Bitmap bitmap5 = ((BitmapDrawable) drawArrList.get(4)).getBitmap();
                    notificationView.setImageViewBitmap(R.id.image1, bitmap1);
                    notificationView.setImageViewBitmap(R.id.image2, bitmap2);
                    notificationView.setImageViewBitmap(R.id.image3, bitmap3);
                    notificationView.setImageViewBitmap(R.id.image4, bitmap4);
                    notificationView.setImageViewBitmap(R.id.image5, bitmap5);
                } else {
                    // Same one-to-four slot filling as the 8.0 branch, but each bitmap comes
                    // straight from the drawable, and each case also prints its count to standard
                    // output.
                    switch (drawArrList.size()) {
                        case 1:
                            icon1 = ((BitmapDrawable) drawArrList.get(0)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, icon1);
                            System.out.println("NotificationService.addNotification 1");
                            break;
                        case 2:
                            icon1 = ((BitmapDrawable) drawArrList.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) drawArrList.get(1)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, icon1);
                            notificationView.setImageViewBitmap(R.id.image2, icon2);
                            System.out.println("NotificationService.addNotification 2");
                            break;
                        case 3:
                            icon1 = ((BitmapDrawable) drawArrList.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) drawArrList.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) drawArrList.get(2)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, icon1);
                            notificationView.setImageViewBitmap(R.id.image2, icon2);
                            notificationView.setImageViewBitmap(R.id.image3, icon3);
                            System.out.println("NotificationService.addNotification 3");
                            break;
                        case 4:
                            icon1 = ((BitmapDrawable) drawArrList.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) drawArrList.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) drawArrList.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) drawArrList.get(3)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, icon1);
                            notificationView.setImageViewBitmap(R.id.image2, icon2);
                            notificationView.setImageViewBitmap(R.id.image3, icon3);
                            notificationView.setImageViewBitmap(R.id.image4, icon4);
                            System.out.println("NotificationService.addNotification 4");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Set after the icons whichever branch ran, so a notification without icons still carries
        // its title.
        notificationView.setTextViewText(R.id.contentTitle, title);
        // tv shows the full list size with a plus sign, not the number of icons drawn: seven apps
        // show five icons and +7 Apps. When drawArrList is null this text keeps the layout's own
        // value; an empty list would give +0 Apps.
        if (drawArrList != null) {
            notificationView.setTextViewText(R.id.tv, "+" + drawArrList.size() + " Apps");
        }
        // Only the button view gets a click PendingIntent inside the RemoteViews; taps elsewhere
        // on the notification use the contentIntent assigned after build.
        notificationView.setOnClickPendingIntent(R.id.button, pActionIntent);
        // From Android 8.0 a notification has to name an existing channel to be shown, so the
        // channel is created before the builder that refers to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String descriptionStr = "Update Software Notification";
            // NotificationManager.IMPORTANCE_HIGH allows heads-up display.
            // The user can lower it later in system settings, and the app cannot raise it again
            // for an existing channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel name shown in the system's notification settings is the app name, with
            // descriptionStr shown beneath it.
            String appName = context.getResources().getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, appName, importance);
            notificationChannel.setDescription(descriptionStr);
            // For an id that already exists the system keeps the channel and applies only the new
            // name and description, so calling this on every post creates no second channel.
            manager.createNotificationChannel(notificationChannel);
            // On 8.0 and later the platform Notification.Builder is used with the channel id. Both
            // custom views are the same RemoteViews instance, so the collapsed and expanded states
            // look identical, and the content text is the title again.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentText(title)
                    .setCustomContentView(notificationView)
                    .setCustomBigContentView(notificationView);
            // A small icon is required for a notification to be posted; status_app_icon is used on
            // this branch.
            builder.setSmallIcon(R.drawable.status_app_icon);
            notification = builder.build();
        } else {
            // Below 8.0 NotificationCompat builds the same content, with the same single
            // RemoteViews for both states.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setContentText(title);
            builder.setCustomContentView(notificationView);
            builder.setCustomBigContentView(notificationView);
            // The small icon depends on API 21: status_app_icon from 21 up, app_icon100 below.
            // onCreate calls this builder only from API 21, so calls from there take the first
            // choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.status_app_icon);
            } else {
                builder.setSmallIcon(R.drawable.app_icon100);
            }
            notification = builder.build();
        }
        // contentIntent is set on the built Notification rather than through the builder, and the
        // builder had none; a tap on the notification body launches the activity chosen at the top
        // of this method.
        notification.contentIntent = pClickIntent;
        // FLAG_AUTO_CANCEL makes the system remove the notification when its content intent is
        // used; a tap on the custom button only sends the broadcast and does not remove it this
        // way.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // DEFAULT_SOUND and DEFAULT_VIBRATE are ORed into defaults; on Android 8.0 and later,
        // sound and vibration come from the channel's settings, so these bits apply to the older
        // releases.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // Posting under 1202 replaces any notification this app already shows with that id,
        // including one posted by the grid builder.
        manager.notify(notificationId, notification);
    }

    /**
     * Returns exactly one entry per package name, in the same order. A package that is not
     * installed yields the app's own launcher icon rather than being skipped, so index i always
     * matches pkgNames.get(i) and the list size equals the input size.
     */
    private ArrayList<Drawable> loadAppIcons(Context context, ArrayList<String> pkgNames) {
        ArrayList<Drawable> iconArrList = new ArrayList<>();
        // Walks by index so the output order equals the input order; duplicate names in pkgNames
        // yield duplicate icons at the same positions.
        for (int i = 0; i < pkgNames.size(); i++) {
            Drawable icon;
            try {
                // getApplicationIcon throws NameNotFoundException for a package name that is not
                // installed, which the catch below turns into the fallback icon.
                icon = context.getPackageManager().getApplicationIcon(pkgNames.get(i));
            } catch (PackageManager.NameNotFoundException e) {
                icon = context.getResources().getDrawable(R.mipmap.ic_launcher);
                // The stack trace is printed and the loop goes on with the next name, so one
                // missing package does not stop the others from loading.
                e.printStackTrace();
            }
            iconArrList.add(icon);
        }
        return iconArrList;
    }

    /**
     * Returns the label of the first package in pkgNames and examines no other entry. An empty
     * list yields the empty string, and a first package that is not installed yields (unknown).
     */
    private String getAppLabel(Context context, ArrayList<String> pkgNames) {
        if (pkgNames.size() > 0) {
            System.out.println("checking pkgName " + pkgNames.get(0));
            String packageName = pkgNames.get(0);
            // Uses the application context's PackageManager, so the result does not depend on
            // which context the caller passed.
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                // Flags 0 asks for no extra metadata; only getApplicationLabel uses the result.
                applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            } catch (final PackageManager.NameNotFoundException ignored) {
            }
            // applicationInfo stays null only when the lookup threw, which selects (unknown);
            // String.valueOf turns the CharSequence label into a String.
            return String.valueOf(applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
        } else {
            return "";
        }
    }

    /**
     * Renders any Drawable into a new ARGB_8888 bitmap at the drawable's intrinsic size, four
     * bytes per pixel. createBitmap needs both intrinsic dimensions to be positive, so the
     * drawable has to report a real size. A 192 by 192 icon, for example, gives 192 × 192 × 4 =
     * 147,456 bytes.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Stretches the drawable over the whole canvas; this changes the bounds of the drawable
        // object passed in, and they stay changed after the method returns.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // Paints into the bitmap through the canvas; the returned bitmap is a snapshot and does
        // not follow later changes to the drawable.
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Adds nothing to the superclass behaviour; the notification posted in onCreate belongs to the
     * NotificationManager and stays shown after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the grid notification that onCreate uses below API 21: a collapsed view from the
     * notification layout with up to seven icons and an expanded view from notification_grid with
     * up to 24. Unlike showCompactNotification the two views differ, and message fills both titles
     * and the content text. Being public, it accepts any icon list; a null or empty list still
     * posts, with no icons.
     */
    public void showGridNotification(String message, ArrayList<Drawable> imageListArr, Context context) {
        System.out.println("addNotification hello notification");
        Notification notification = null;
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        String channelId = "12345";
        // Chooses the tap target from AppConfig.directUpdateLaunch with the same test and extras
        // as the compact builder, so both notification forms open the same screen for a given
        // setting.
        if (AppConfig.directUpdateLaunch.equalsIgnoreCase("1")) {
            clickIntent = new Intent(context, SoftwareUpdateActivity.class);
            clickIntent.putExtra("_data", "Update_Found");
        } else {
            clickIntent = new Intent(context, SplashActivityV3.class);
            clickIntent.addCategory(context.getPackageName());
            clickIntent.putExtra("click_type", "deeplink");
            clickIntent.putExtra("click_value", "Update_Found");
        }
        // Calls UsageUtils.addBundleString with AN_FORCE_OLD_ALLAPPS_NOTIFICATION where the
        // compact builder passes the NEW key; the intents built below match that builder's.
        UsageUtils.addBundleString(context, "AN_FORCE_OLD_ALLAPPS_NOTIFICATION", "AN_FORCE_OLD_ALLAPPS_NOTIFICATION");
        // The button broadcast is identical to the compact builder's, so both notification forms
        // hand the receiver the same action, category and TYPE_4 id.
        actionIntent = new Intent(context, NotificationActionReceiver.class);
        actionIntent.addCategory(context.getPackageName());
        actionIntent.setAction("btn_action");
        actionIntent.putExtra("TYPE_4", notificationId);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With the same request code and equal intents, these calls return any PendingIntents the
        // compact builder already created, with their extras updated to the current ones.
        PendingIntent pClickIntent = PendingIntent.getActivity(context, notificationId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pActionIntent = PendingIntent.getBroadcast(context, notificationId, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The notification layout serves as the collapsed view; image1 to image7, tv and
        // contentTitle are bound in it, and the expanded grid is built separately further down.
        RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification);
        // A null or empty list skips icons in the collapsed view; the same check guards the
        // expanded view later, so both stay empty together.
        if (imageListArr != null && imageListArr.size() != 0) {
            // From 8.0 icons are drawn with drawableToBitmap; the else branch below binds each
            // BitmapDrawable's own bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // More than seven apps: the first seven icons are shown and tv becomes an
                // ellipsis. The boundary is strict: exactly seven apps go to the switch and show
                // seven icons with no ellipsis, while eight show the same seven icons plus the
                // ellipsis.
                if (imageListArr.size() > 7) {
                    // Ten apps, for example, reach this branch and draw only indexes 0 to 6 here;
                    // indexes 7 to 9 appear only in the expanded grid.
                    Bitmap bitmap1 = drawableToBitmap(imageListArr.get(0));
                    Bitmap bitmap2 = drawableToBitmap(imageListArr.get(1));
                    Bitmap bitmap3 = drawableToBitmap(imageListArr.get(2));
                    Bitmap bitmap4 = drawableToBitmap(imageListArr.get(3));
                    Bitmap bitmap5 = drawableToBitmap(imageListArr.get(4));
                    Bitmap bitmap6 = drawableToBitmap(imageListArr.get(5));
                    Bitmap bitmap7 = drawableToBitmap(imageListArr.get(6));
                    notificationView.setImageViewBitmap(R.id.image1, bitmap1);
                    notificationView.setImageViewBitmap(R.id.image2, bitmap2);
                    notificationView.setImageViewBitmap(R.id.image3, bitmap3);
                    notificationView.setImageViewBitmap(R.id.image4, bitmap4);
                    notificationView.setImageViewBitmap(R.id.image5, bitmap5);
                    notificationView.setImageViewBitmap(R.id.image6, bitmap6);
                    notificationView.setImageViewBitmap(R.id.image7, bitmap7);
                    // tv is written only in this branch; for one to seven apps it keeps the
                    // layout's text. The grid shows no +N count, since onCreate's message already
                    // carries the count.
                    notificationView.setTextViewText(R.id.tv, "...");

                } else {
                    // One to seven apps: the case equal to the size fills that many leading slots
                    // and stores the bitmaps in listIcon fields.
                    switch (imageListArr.size()) {
                        // One app: image1 only; slots 2 to 7 stay as the layout declares them.
                        case 1:
                            listIcon1 = drawableToBitmap(imageListArr.get(0));
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            break;
                        // Two apps fill image1 and image2 from indexes 0 and 1.
                        case 2:
                            listIcon1 = drawableToBitmap(imageListArr.get(0));
                            listIcon2 = drawableToBitmap(imageListArr.get(1));
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            break;
                        // Three apps fill slots 1 to 3, leaving four of the seven untouched.
                        case 3:
                            listIcon1 = drawableToBitmap(imageListArr.get(0));
                            listIcon2 = drawableToBitmap(imageListArr.get(1));
                            listIcon3 = drawableToBitmap(imageListArr.get(2));
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            notificationView.setImageViewBitmap(R.id.image3, listIcon3);
                            break;
                        // Four apps fill slots 1 to 4, leaving three.
                        case 4:
                            listIcon1 = drawableToBitmap(imageListArr.get(0));
                            listIcon2 = drawableToBitmap(imageListArr.get(1));
                            listIcon3 = drawableToBitmap(imageListArr.get(2));
                            listIcon4 = drawableToBitmap(imageListArr.get(3));
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            notificationView.setImageViewBitmap(R.id.image3, listIcon3);
                            notificationView.setImageViewBitmap(R.id.image4, listIcon4);
                            break;
                        // Five apps fill slots 1 to 5; the compact builder caps at five, but here
                        // two more slots remain available.
                        case 5:
                            listIcon1 = drawableToBitmap(imageListArr.get(0));
                            listIcon2 = drawableToBitmap(imageListArr.get(1));
                            listIcon3 = drawableToBitmap(imageListArr.get(2));
                            listIcon4 = drawableToBitmap(imageListArr.get(3));
                            listIcon5 = drawableToBitmap(imageListArr.get(4));
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            notificationView.setImageViewBitmap(R.id.image3, listIcon3);
                            notificationView.setImageViewBitmap(R.id.image4, listIcon4);
                            notificationView.setImageViewBitmap(R.id.image5, listIcon5);
                            break;
                        // Six apps leave only image7 unset.
                        case 6:
                            listIcon1 = drawableToBitmap(imageListArr.get(0));
                            listIcon2 = drawableToBitmap(imageListArr.get(1));
                            listIcon3 = drawableToBitmap(imageListArr.get(2));
                            listIcon4 = drawableToBitmap(imageListArr.get(3));
                            listIcon5 = drawableToBitmap(imageListArr.get(4));
                            listIcon6 = drawableToBitmap(imageListArr.get(5));
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            notificationView.setImageViewBitmap(R.id.image3, listIcon3);
                            notificationView.setImageViewBitmap(R.id.image4, listIcon4);
                            notificationView.setImageViewBitmap(R.id.image5, listIcon5);
                            notificationView.setImageViewBitmap(R.id.image6, listIcon6);
                            break;
                        // Seven apps fill every slot, the largest count shown without the
                        // ellipsis; one more app moves control to the branch that also writes tv.
                        case 7:
                            listIcon1 = drawableToBitmap(imageListArr.get(0));
                            listIcon2 = drawableToBitmap(imageListArr.get(1));
                            listIcon3 = drawableToBitmap(imageListArr.get(2));
                            listIcon4 = drawableToBitmap(imageListArr.get(3));
                            listIcon5 = drawableToBitmap(imageListArr.get(4));
                            listIcon6 = drawableToBitmap(imageListArr.get(5));
                            listIcon7 = drawableToBitmap(imageListArr.get(6));
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            notificationView.setImageViewBitmap(R.id.image3, listIcon3);
                            notificationView.setImageViewBitmap(R.id.image4, listIcon4);
                            notificationView.setImageViewBitmap(R.id.image5, listIcon5);
                            notificationView.setImageViewBitmap(R.id.image6, listIcon6);
                            notificationView.setImageViewBitmap(R.id.image7, listIcon7);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Below 8.0, which covers every call from onCreate since it uses this builder only
                // below API 21, icons are taken by casting to BitmapDrawable, so every entry must
                // be a BitmapDrawable.
                if (imageListArr.size() > 7) {
                    Bitmap bitmap1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                    Bitmap bitmap2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                    Bitmap bitmap3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                    Bitmap bitmap4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                    Bitmap bitmap5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                    Bitmap bitmap6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                    Bitmap bitmap7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                    notificationView.setImageViewBitmap(R.id.image1, bitmap1);
                    notificationView.setImageViewBitmap(R.id.image2, bitmap2);
                    notificationView.setImageViewBitmap(R.id.image3, bitmap3);
                    notificationView.setImageViewBitmap(R.id.image4, bitmap4);
                    notificationView.setImageViewBitmap(R.id.image5, bitmap5);
                    notificationView.setImageViewBitmap(R.id.image6, bitmap6);
                    notificationView.setImageViewBitmap(R.id.image7, bitmap7);
                    // Same ellipsis rule as on 8.0: eight or more apps show seven icons and the
                    // ellipsis.
                    notificationView.setTextViewText(R.id.tv, "...");
                } else {
                    // One to seven apps with no drawing step; listIcon fields receive the
                    // drawables' own bitmaps.
                    switch (imageListArr.size()) {
                        case 1:
                            // The same bitmap object backing the drawable is bound, so no new
                            // memory is allocated for the collapsed view on this path.
                            listIcon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            break;
                        case 2:
                            listIcon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            listIcon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            break;
                        case 3:
                            listIcon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            listIcon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            listIcon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            notificationView.setImageViewBitmap(R.id.image3, listIcon3);
                            break;
                        case 4:
                            listIcon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            listIcon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            listIcon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            listIcon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            notificationView.setImageViewBitmap(R.id.image3, listIcon3);
                            notificationView.setImageViewBitmap(R.id.image4, listIcon4);
                            break;
                        // Five apps on the pre-8.0 path fill slots 1 to 5, exactly as the 8.0
                        // switch does for the same count.
                        case 5:
                            listIcon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            listIcon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            listIcon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            listIcon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            listIcon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            notificationView.setImageViewBitmap(R.id.image3, listIcon3);
                            notificationView.setImageViewBitmap(R.id.image4, listIcon4);
                            notificationView.setImageViewBitmap(R.id.image5, listIcon5);
                            break;
                        case 6:
                            listIcon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            listIcon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            listIcon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            listIcon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            listIcon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            listIcon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            notificationView.setImageViewBitmap(R.id.image3, listIcon3);
                            notificationView.setImageViewBitmap(R.id.image4, listIcon4);
                            notificationView.setImageViewBitmap(R.id.image5, listIcon5);
                            notificationView.setImageViewBitmap(R.id.image6, listIcon6);
                            break;
                        // Seven apps fill all seven collapsed slots here as well; the tv text
                        // keeps the layout's value.
                        case 7:
                            listIcon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            listIcon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            listIcon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            listIcon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            listIcon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            listIcon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            listIcon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            notificationView.setImageViewBitmap(R.id.image1, listIcon1);
                            notificationView.setImageViewBitmap(R.id.image2, listIcon2);
                            notificationView.setImageViewBitmap(R.id.image3, listIcon3);
                            notificationView.setImageViewBitmap(R.id.image4, listIcon4);
                            notificationView.setImageViewBitmap(R.id.image5, listIcon5);
                            notificationView.setImageViewBitmap(R.id.image6, listIcon6);
                            notificationView.setImageViewBitmap(R.id.image7, listIcon7);
                            break;

                        default:
                            break;
                    }
                }
            }
        }
        // The collapsed view gets message as its title even when no icons were bound.
        notificationView.setTextViewText(R.id.contentTitle, message);
        // The expanded view comes from notification_grid, where image1 to image24 are filled in
        // list order, and contentTitle and button are set after the icons.
        RemoteViews notificationViewBig = new RemoteViews(context.getPackageName(), R.layout.notification_grid);
        // Repeats the null-or-empty guard for the expanded view; both views are filled from the
        // same list, so their leading icons match.
        if (imageListArr != null && imageListArr.size() != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // More than 24 apps: slots 1 to 23 get the first 23 icons and slot 24 the moreapp
                // image. For 30 apps, indexes 0 to 22 are drawn and indexes 23 to 29 are not
                // shown. Exactly 24 goes to the switch and shows 24 app icons.
                if (imageListArr.size() > 24) {
                    // Each of these 23 calls allocates a new bitmap; at 192 by 192 pixels that is
                    // 23 × 147,456 = 3,391,488 bytes, referenced by the RemoteViews that is
                    // parceled with the notification.
                    Bitmap bitmap1 = drawableToBitmap(imageListArr.get(0));
                    Bitmap bitmap2 = drawableToBitmap(imageListArr.get(1));
                    Bitmap bitmap3 = drawableToBitmap(imageListArr.get(2));
                    Bitmap bitmap4 = drawableToBitmap(imageListArr.get(3));
                    Bitmap bitmap5 = drawableToBitmap(imageListArr.get(4));
                    Bitmap bitmap6 = drawableToBitmap(imageListArr.get(5));
                    Bitmap bitmap7 = drawableToBitmap(imageListArr.get(6));
                    Bitmap bitmap8 = drawableToBitmap(imageListArr.get(7));
                    Bitmap bitmap9 = drawableToBitmap(imageListArr.get(8));
                    Bitmap bitmap10 = drawableToBitmap(imageListArr.get(9));
                    Bitmap bitmap11 = drawableToBitmap(imageListArr.get(10));
                    Bitmap bitmap12 = drawableToBitmap(imageListArr.get(11));
                    Bitmap bitmap13 = drawableToBitmap(imageListArr.get(12));
                    Bitmap bitmap14 = drawableToBitmap(imageListArr.get(13));
                    Bitmap bitmap15 = drawableToBitmap(imageListArr.get(14));
                    Bitmap bitmap16 = drawableToBitmap(imageListArr.get(15));
                    Bitmap bitmap17 = drawableToBitmap(imageListArr.get(16));
                    Bitmap bitmap18 = drawableToBitmap(imageListArr.get(17));
                    Bitmap bitmap19 = drawableToBitmap(imageListArr.get(18));
                    Bitmap bitmap20 = drawableToBitmap(imageListArr.get(19));
                    Bitmap bitmap21 = drawableToBitmap(imageListArr.get(20));
                    Bitmap bitmap22 = drawableToBitmap(imageListArr.get(21));
                    Bitmap bitmap23 = drawableToBitmap(imageListArr.get(22));
                    // Slot 24 comes from the moreapp drawable decoded with BitmapFactory, not from
                    // the app list, so the app at index 23 appears only when the list has exactly
                    // 24 entries.
                    Bitmap bitmap24 = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.moreapp);
                    notificationViewBig.setImageViewBitmap(R.id.image1, bitmap1);
                    notificationViewBig.setImageViewBitmap(R.id.image2, bitmap2);
                    notificationViewBig.setImageViewBitmap(R.id.image3, bitmap3);
                    notificationViewBig.setImageViewBitmap(R.id.image4, bitmap4);
                    notificationViewBig.setImageViewBitmap(R.id.image5, bitmap5);
                    notificationViewBig.setImageViewBitmap(R.id.image6, bitmap6);
                    notificationViewBig.setImageViewBitmap(R.id.image7, bitmap7);
                    notificationViewBig.setImageViewBitmap(R.id.image8, bitmap8);
                    notificationViewBig.setImageViewBitmap(R.id.image9, bitmap9);
                    notificationViewBig.setImageViewBitmap(R.id.image10, bitmap10);
                    notificationViewBig.setImageViewBitmap(R.id.image11, bitmap11);
                    notificationViewBig.setImageViewBitmap(R.id.image12, bitmap12);
                    notificationViewBig.setImageViewBitmap(R.id.image13, bitmap13);
                    notificationViewBig.setImageViewBitmap(R.id.image14, bitmap14);
                    notificationViewBig.setImageViewBitmap(R.id.image15, bitmap15);
                    notificationViewBig.setImageViewBitmap(R.id.image16, bitmap16);
                    notificationViewBig.setImageViewBitmap(R.id.image17, bitmap17);
                    notificationViewBig.setImageViewBitmap(R.id.image18, bitmap18);
                    notificationViewBig.setImageViewBitmap(R.id.image19, bitmap19);
                    notificationViewBig.setImageViewBitmap(R.id.image20, bitmap20);
                    notificationViewBig.setImageViewBitmap(R.id.image21, bitmap21);
                    notificationViewBig.setImageViewBitmap(R.id.image22, bitmap22);
                    notificationViewBig.setImageViewBitmap(R.id.image23, bitmap23);
                    notificationViewBig.setImageViewBitmap(R.id.image24, bitmap24);
                } else {
                    // One to 24 apps: the case equal to the size fills that many slots and leaves
                    // the rest as the layout declares them; the bitmaps go into the icon fields,
                    // the same fields the compact builder uses for its first four.
                    switch (imageListArr.size()) {
                        // One app: image1 set, the other 23 slots untouched.
                        case 1:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            break;
                        // Two apps: image1 from index 0 and image2 from index 1, with 22 slots
                        // left as declared.
                        case 2:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            break;
                        // Three apps fill slots 1 to 3; the collapsed view shows the same three
                        // icons through listIcon1 to listIcon3.
                        case 3:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            break;
                        // Four apps fill slots 1 to 4, leaving 20.
                        case 4:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            break;
                        // Five apps fill slots 1 to 5; icon5 is first written here, since the
                        // compact builder never reaches it.
                        case 5:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            break;
                        // Six apps fill slots 1 to 6, and 18 remain.
                        case 6:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            break;
                        // Seven apps fill slots 1 to 7, matching the collapsed view, which also
                        // shows all seven without an ellipsis.
                        case 7:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            break;
                        // Eight apps fill slots 1 to 8. From this count on the collapsed view
                        // shows only seven icons plus the ellipsis, so only the expanded view
                        // shows the eighth.
                        case 8:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            break;
                        // Nine apps fill slots 1 to 9, with 15 unset.
                        case 9:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            break;
                        // Ten apps fill slots 1 to 10; together with the seven drawn for the
                        // collapsed view, this call creates 17 new bitmaps on 8.0 and later.
                        case 10:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            break;
                        // Eleven apps fill slots 1 to 11, with 13 unset.
                        case 11:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            break;
                        // Twelve apps fill slots 1 to 12, exactly half of the 24.
                        case 12:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            break;
                        // Thirteen apps fill slots 1 to 13, with 11 unset.
                        case 13:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            break;
                        // Fourteen apps fill slots 1 to 14, with 10 unset.
                        case 14:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            break;
                        // Fifteen apps fill slots 1 to 15, with nine unset.
                        case 15:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            icon15 = drawableToBitmap(imageListArr.get(14));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            break;
                        // Sixteen apps fill slots 1 to 16, with eight unset.
                        case 16:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            icon15 = drawableToBitmap(imageListArr.get(14));
                            icon16 = drawableToBitmap(imageListArr.get(15));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            break;
                        // Seventeen apps fill slots 1 to 17, with seven unset.
                        case 17:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            icon15 = drawableToBitmap(imageListArr.get(14));
                            icon16 = drawableToBitmap(imageListArr.get(15));
                            icon17 = drawableToBitmap(imageListArr.get(16));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            break;
                        // Eighteen apps fill slots 1 to 18, with six unset.
                        case 18:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            icon15 = drawableToBitmap(imageListArr.get(14));
                            icon16 = drawableToBitmap(imageListArr.get(15));
                            icon17 = drawableToBitmap(imageListArr.get(16));
                            icon18 = drawableToBitmap(imageListArr.get(17));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            break;
                        // Nineteen apps fill slots 1 to 19, with five unset.
                        case 19:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            icon15 = drawableToBitmap(imageListArr.get(14));
                            icon16 = drawableToBitmap(imageListArr.get(15));
                            icon17 = drawableToBitmap(imageListArr.get(16));
                            icon18 = drawableToBitmap(imageListArr.get(17));
                            icon19 = drawableToBitmap(imageListArr.get(18));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            break;
                        // Twenty apps fill slots 1 to 20, leaving four.
                        case 20:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            icon15 = drawableToBitmap(imageListArr.get(14));
                            icon16 = drawableToBitmap(imageListArr.get(15));
                            icon17 = drawableToBitmap(imageListArr.get(16));
                            icon18 = drawableToBitmap(imageListArr.get(17));
                            icon19 = drawableToBitmap(imageListArr.get(18));
                            icon20 = drawableToBitmap(imageListArr.get(19));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            notificationViewBig.setImageViewBitmap(R.id.image20, icon20);
                            break;
                        // Twenty-one apps fill slots 1 to 21, leaving three.
                        case 21:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            icon15 = drawableToBitmap(imageListArr.get(14));
                            icon16 = drawableToBitmap(imageListArr.get(15));
                            icon17 = drawableToBitmap(imageListArr.get(16));
                            icon18 = drawableToBitmap(imageListArr.get(17));
                            icon19 = drawableToBitmap(imageListArr.get(18));
                            icon20 = drawableToBitmap(imageListArr.get(19));
                            icon21 = drawableToBitmap(imageListArr.get(20));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            notificationViewBig.setImageViewBitmap(R.id.image20, icon20);
                            notificationViewBig.setImageViewBitmap(R.id.image21, icon21);
                            break;
                        // Twenty-two apps leave only image23 and image24 unset.
                        case 22:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            icon15 = drawableToBitmap(imageListArr.get(14));
                            icon16 = drawableToBitmap(imageListArr.get(15));
                            icon17 = drawableToBitmap(imageListArr.get(16));
                            icon18 = drawableToBitmap(imageListArr.get(17));
                            icon19 = drawableToBitmap(imageListArr.get(18));
                            icon20 = drawableToBitmap(imageListArr.get(19));
                            icon21 = drawableToBitmap(imageListArr.get(20));
                            icon22 = drawableToBitmap(imageListArr.get(21));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            notificationViewBig.setImageViewBitmap(R.id.image20, icon20);
                            notificationViewBig.setImageViewBitmap(R.id.image21, icon21);
                            notificationViewBig.setImageViewBitmap(R.id.image22, icon22);
                            break;
                        // Twenty-three apps fill image1 to image23 and leave image24 as the layout
                        // declares; unlike the more-than-24 branch, no moreapp image goes into the
                        // last slot.
                        case 23:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            icon15 = drawableToBitmap(imageListArr.get(14));
                            icon16 = drawableToBitmap(imageListArr.get(15));
                            icon17 = drawableToBitmap(imageListArr.get(16));
                            icon18 = drawableToBitmap(imageListArr.get(17));
                            icon19 = drawableToBitmap(imageListArr.get(18));
                            icon20 = drawableToBitmap(imageListArr.get(19));
                            icon21 = drawableToBitmap(imageListArr.get(20));
                            icon22 = drawableToBitmap(imageListArr.get(21));
                            icon23 = drawableToBitmap(imageListArr.get(22));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            notificationViewBig.setImageViewBitmap(R.id.image20, icon20);
                            notificationViewBig.setImageViewBitmap(R.id.image21, icon21);
                            notificationViewBig.setImageViewBitmap(R.id.image22, icon22);
                            notificationViewBig.setImageViewBitmap(R.id.image23, icon23);
                            break;

                        // Twenty-four apps, the largest count shown in full: every slot holds an
                        // app icon, and icon24 is assigned only here. One more app moves control
                        // to the branch that puts moreapp into slot 24.
                        case 24:
                            icon1 = drawableToBitmap(imageListArr.get(0));
                            icon2 = drawableToBitmap(imageListArr.get(1));
                            icon3 = drawableToBitmap(imageListArr.get(2));
                            icon4 = drawableToBitmap(imageListArr.get(3));
                            icon5 = drawableToBitmap(imageListArr.get(4));
                            icon6 = drawableToBitmap(imageListArr.get(5));
                            icon7 = drawableToBitmap(imageListArr.get(6));
                            icon8 = drawableToBitmap(imageListArr.get(7));
                            icon9 = drawableToBitmap(imageListArr.get(8));
                            icon10 = drawableToBitmap(imageListArr.get(9));
                            icon11 = drawableToBitmap(imageListArr.get(10));
                            icon12 = drawableToBitmap(imageListArr.get(11));
                            icon13 = drawableToBitmap(imageListArr.get(12));
                            icon14 = drawableToBitmap(imageListArr.get(13));
                            icon15 = drawableToBitmap(imageListArr.get(14));
                            icon16 = drawableToBitmap(imageListArr.get(15));
                            icon17 = drawableToBitmap(imageListArr.get(16));
                            icon18 = drawableToBitmap(imageListArr.get(17));
                            icon19 = drawableToBitmap(imageListArr.get(18));
                            icon20 = drawableToBitmap(imageListArr.get(19));
                            icon21 = drawableToBitmap(imageListArr.get(20));
                            icon22 = drawableToBitmap(imageListArr.get(21));
                            icon23 = drawableToBitmap(imageListArr.get(22));
                            icon24 = drawableToBitmap(imageListArr.get(23));
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            notificationViewBig.setImageViewBitmap(R.id.image20, icon20);
                            notificationViewBig.setImageViewBitmap(R.id.image21, icon21);
                            notificationViewBig.setImageViewBitmap(R.id.image22, icon22);
                            notificationViewBig.setImageViewBitmap(R.id.image23, icon23);
                            notificationViewBig.setImageViewBitmap(R.id.image24, icon24);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Same more-than-24 rule on the pre-8.0 path: 23 app icons plus moreapp, with each
                // app bitmap taken from its BitmapDrawable.
                if (imageListArr.size() > 24) {
                    // No bitmap is allocated for these 23 slots; each binds the bitmap the
                    // drawable already holds.
                    Bitmap bitmap1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                    Bitmap bitmap2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                    Bitmap bitmap3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                    Bitmap bitmap4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                    Bitmap bitmap5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                    Bitmap bitmap6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                    Bitmap bitmap7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                    Bitmap bitmap8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                    Bitmap bitmap9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                    Bitmap bitmap10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                    Bitmap bitmap11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                    Bitmap bitmap12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                    Bitmap bitmap13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                    Bitmap bitmap14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                    Bitmap bitmap15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                    Bitmap bitmap16 = ((BitmapDrawable) imageListArr.get(15)).getBitmap();
                    Bitmap bitmap17 = ((BitmapDrawable) imageListArr.get(16)).getBitmap();
                    Bitmap bitmap18 = ((BitmapDrawable) imageListArr.get(17)).getBitmap();
                    Bitmap bitmap19 = ((BitmapDrawable) imageListArr.get(18)).getBitmap();
                    Bitmap bitmap20 = ((BitmapDrawable) imageListArr.get(19)).getBitmap();
                    Bitmap bitmap21 = ((BitmapDrawable) imageListArr.get(20)).getBitmap();
                    Bitmap bitmap22 = ((BitmapDrawable) imageListArr.get(21)).getBitmap();
                    Bitmap bitmap23 = ((BitmapDrawable) imageListArr.get(22)).getBitmap();
                    // The moreapp image is decoded from resources on this path too, so slot 24
                    // looks the same on both sides of the 8.0 split.
                    Bitmap bitmap24 = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.moreapp);
                    notificationViewBig.setImageViewBitmap(R.id.image1, bitmap1);
                    notificationViewBig.setImageViewBitmap(R.id.image2, bitmap2);
                    notificationViewBig.setImageViewBitmap(R.id.image3, bitmap3);
                    notificationViewBig.setImageViewBitmap(R.id.image4, bitmap4);
                    notificationViewBig.setImageViewBitmap(R.id.image5, bitmap5);
                    notificationViewBig.setImageViewBitmap(R.id.image6, bitmap6);
                    notificationViewBig.setImageViewBitmap(R.id.image7, bitmap7);
                    notificationViewBig.setImageViewBitmap(R.id.image8, bitmap8);
                    notificationViewBig.setImageViewBitmap(R.id.image9, bitmap9);
                    notificationViewBig.setImageViewBitmap(R.id.image10, bitmap10);
                    notificationViewBig.setImageViewBitmap(R.id.image11, bitmap11);
                    notificationViewBig.setImageViewBitmap(R.id.image12, bitmap12);
                    notificationViewBig.setImageViewBitmap(R.id.image13, bitmap13);
                    notificationViewBig.setImageViewBitmap(R.id.image14, bitmap14);
                    notificationViewBig.setImageViewBitmap(R.id.image15, bitmap15);
                    notificationViewBig.setImageViewBitmap(R.id.image16, bitmap16);
                    notificationViewBig.setImageViewBitmap(R.id.image17, bitmap17);
                    notificationViewBig.setImageViewBitmap(R.id.image18, bitmap18);
                    notificationViewBig.setImageViewBitmap(R.id.image19, bitmap19);
                    notificationViewBig.setImageViewBitmap(R.id.image20, bitmap20);
                    notificationViewBig.setImageViewBitmap(R.id.image21, bitmap21);
                    notificationViewBig.setImageViewBitmap(R.id.image22, bitmap22);
                    notificationViewBig.setImageViewBitmap(R.id.image23, bitmap23);
                    notificationViewBig.setImageViewBitmap(R.id.image24, bitmap24);
                } else {
                    // One to 24 apps on the pre-8.0 path, filled into the icon fields by the same
                    // size-equals-slots rule as the 8.0 switch.
                    switch (imageListArr.size()) {
                        // One app: image1 only, 23 slots left as declared.
                        case 1:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            break;
                        case 2:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            break;
                        // Three apps fill slots 1 to 3, using the drawables' own bitmaps.
                        case 3:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            break;
                        case 4:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            break;
                        // Five apps fill slots 1 to 5; icon5 appears here as in the 8.0 switch.
                        case 5:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            break;
                        case 6:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            break;
                        case 7:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            break;
                        // Eight apps fill slots 1 to 8; the collapsed view on this path shows
                        // seven plus the ellipsis.
                        case 8:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            break;
                        case 9:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            break;
                        // Ten apps fill slots 1 to 10, leaving 14.
                        case 10:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            break;
                        case 11:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            break;
                        // Twelve apps fill half the grid.
                        case 12:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            break;
                        case 13:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            break;
                        case 14:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            break;
                        // Fifteen apps fill slots 1 to 15, leaving nine.
                        case 15:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            icon15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            break;
                        // Sixteen apps fill slots 1 to 16, leaving eight.
                        case 16:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            icon15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                            icon16 = ((BitmapDrawable) imageListArr.get(15)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            break;
                        case 17:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            icon15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                            icon16 = ((BitmapDrawable) imageListArr.get(15)).getBitmap();
                            icon17 = ((BitmapDrawable) imageListArr.get(16)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            break;
                        // Eighteen apps fill slots 1 to 18, leaving six.
                        case 18:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            icon15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                            icon16 = ((BitmapDrawable) imageListArr.get(15)).getBitmap();
                            icon17 = ((BitmapDrawable) imageListArr.get(16)).getBitmap();
                            icon18 = ((BitmapDrawable) imageListArr.get(17)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            break;
                        case 19:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            icon15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                            icon16 = ((BitmapDrawable) imageListArr.get(15)).getBitmap();
                            icon17 = ((BitmapDrawable) imageListArr.get(16)).getBitmap();
                            icon18 = ((BitmapDrawable) imageListArr.get(17)).getBitmap();
                            icon19 = ((BitmapDrawable) imageListArr.get(18)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            break;
                        // Twenty apps fill slots 1 to 20, leaving four.
                        case 20:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            icon15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                            icon16 = ((BitmapDrawable) imageListArr.get(15)).getBitmap();
                            icon17 = ((BitmapDrawable) imageListArr.get(16)).getBitmap();
                            icon18 = ((BitmapDrawable) imageListArr.get(17)).getBitmap();
                            icon19 = ((BitmapDrawable) imageListArr.get(18)).getBitmap();
                            icon20 = ((BitmapDrawable) imageListArr.get(19)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            notificationViewBig.setImageViewBitmap(R.id.image20, icon20);
                            break;
                        case 21:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            icon15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                            icon16 = ((BitmapDrawable) imageListArr.get(15)).getBitmap();
                            icon17 = ((BitmapDrawable) imageListArr.get(16)).getBitmap();
                            icon18 = ((BitmapDrawable) imageListArr.get(17)).getBitmap();
                            icon19 = ((BitmapDrawable) imageListArr.get(18)).getBitmap();
                            icon20 = ((BitmapDrawable) imageListArr.get(19)).getBitmap();
                            icon21 = ((BitmapDrawable) imageListArr.get(20)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            notificationViewBig.setImageViewBitmap(R.id.image20, icon20);
                            notificationViewBig.setImageViewBitmap(R.id.image21, icon21);
                            break;
                        // Twenty-two apps fill slots 1 to 22, leaving two.
                        case 22:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            icon15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                            icon16 = ((BitmapDrawable) imageListArr.get(15)).getBitmap();
                            icon17 = ((BitmapDrawable) imageListArr.get(16)).getBitmap();
                            icon18 = ((BitmapDrawable) imageListArr.get(17)).getBitmap();
                            icon19 = ((BitmapDrawable) imageListArr.get(18)).getBitmap();
                            icon20 = ((BitmapDrawable) imageListArr.get(19)).getBitmap();
                            icon21 = ((BitmapDrawable) imageListArr.get(20)).getBitmap();
                            icon22 = ((BitmapDrawable) imageListArr.get(21)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            notificationViewBig.setImageViewBitmap(R.id.image20, icon20);
                            notificationViewBig.setImageViewBitmap(R.id.image21, icon21);
                            notificationViewBig.setImageViewBitmap(R.id.image22, icon22);
                            break;
                        // Twenty-three apps leave image24 unset, with no moreapp image.
                        case 23:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            icon15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                            icon16 = ((BitmapDrawable) imageListArr.get(15)).getBitmap();
                            icon17 = ((BitmapDrawable) imageListArr.get(16)).getBitmap();
                            icon18 = ((BitmapDrawable) imageListArr.get(17)).getBitmap();
                            icon19 = ((BitmapDrawable) imageListArr.get(18)).getBitmap();
                            icon20 = ((BitmapDrawable) imageListArr.get(19)).getBitmap();
                            icon21 = ((BitmapDrawable) imageListArr.get(20)).getBitmap();
                            icon22 = ((BitmapDrawable) imageListArr.get(21)).getBitmap();
                            icon23 = ((BitmapDrawable) imageListArr.get(22)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            notificationViewBig.setImageViewBitmap(R.id.image20, icon20);
                            notificationViewBig.setImageViewBitmap(R.id.image21, icon21);
                            notificationViewBig.setImageViewBitmap(R.id.image22, icon22);
                            notificationViewBig.setImageViewBitmap(R.id.image23, icon23);
                            break;

                        // Twenty-four apps fill every slot with an app icon; icon24 is assigned
                        // only in this case and its 8.0 counterpart.
                        case 24:
                            icon1 = ((BitmapDrawable) imageListArr.get(0)).getBitmap();
                            icon2 = ((BitmapDrawable) imageListArr.get(1)).getBitmap();
                            icon3 = ((BitmapDrawable) imageListArr.get(2)).getBitmap();
                            icon4 = ((BitmapDrawable) imageListArr.get(3)).getBitmap();
                            icon5 = ((BitmapDrawable) imageListArr.get(4)).getBitmap();
                            icon6 = ((BitmapDrawable) imageListArr.get(5)).getBitmap();
                            icon7 = ((BitmapDrawable) imageListArr.get(6)).getBitmap();
                            icon8 = ((BitmapDrawable) imageListArr.get(7)).getBitmap();
                            icon9 = ((BitmapDrawable) imageListArr.get(8)).getBitmap();
                            icon10 = ((BitmapDrawable) imageListArr.get(9)).getBitmap();
                            icon11 = ((BitmapDrawable) imageListArr.get(10)).getBitmap();
                            icon12 = ((BitmapDrawable) imageListArr.get(11)).getBitmap();
                            icon13 = ((BitmapDrawable) imageListArr.get(12)).getBitmap();
                            icon14 = ((BitmapDrawable) imageListArr.get(13)).getBitmap();
                            icon15 = ((BitmapDrawable) imageListArr.get(14)).getBitmap();
                            icon16 = ((BitmapDrawable) imageListArr.get(15)).getBitmap();
                            icon17 = ((BitmapDrawable) imageListArr.get(16)).getBitmap();
                            icon18 = ((BitmapDrawable) imageListArr.get(17)).getBitmap();
                            icon19 = ((BitmapDrawable) imageListArr.get(18)).getBitmap();
                            icon20 = ((BitmapDrawable) imageListArr.get(19)).getBitmap();
                            icon21 = ((BitmapDrawable) imageListArr.get(20)).getBitmap();
                            icon22 = ((BitmapDrawable) imageListArr.get(21)).getBitmap();
                            icon23 = ((BitmapDrawable) imageListArr.get(22)).getBitmap();
                            icon24 = ((BitmapDrawable) imageListArr.get(23)).getBitmap();
                            notificationViewBig.setImageViewBitmap(R.id.image1, icon1);
                            notificationViewBig.setImageViewBitmap(R.id.image2, icon2);
                            notificationViewBig.setImageViewBitmap(R.id.image3, icon3);
                            notificationViewBig.setImageViewBitmap(R.id.image4, icon4);
                            notificationViewBig.setImageViewBitmap(R.id.image5, icon5);
                            notificationViewBig.setImageViewBitmap(R.id.image6, icon6);
                            notificationViewBig.setImageViewBitmap(R.id.image7, icon7);
                            notificationViewBig.setImageViewBitmap(R.id.image8, icon8);
                            notificationViewBig.setImageViewBitmap(R.id.image9, icon9);
                            notificationViewBig.setImageViewBitmap(R.id.image10, icon10);
                            notificationViewBig.setImageViewBitmap(R.id.image11, icon11);
                            notificationViewBig.setImageViewBitmap(R.id.image12, icon12);
                            notificationViewBig.setImageViewBitmap(R.id.image13, icon13);
                            notificationViewBig.setImageViewBitmap(R.id.image14, icon14);
                            notificationViewBig.setImageViewBitmap(R.id.image15, icon15);
                            notificationViewBig.setImageViewBitmap(R.id.image16, icon16);
                            notificationViewBig.setImageViewBitmap(R.id.image17, icon17);
                            notificationViewBig.setImageViewBitmap(R.id.image18, icon18);
                            notificationViewBig.setImageViewBitmap(R.id.image19, icon19);
                            notificationViewBig.setImageViewBitmap(R.id.image20, icon20);
                            notificationViewBig.setImageViewBitmap(R.id.image21, icon21);
                            notificationViewBig.setImageViewBitmap(R.id.image22, icon22);
                            notificationViewBig.setImageViewBitmap(R.id.image23, icon23);
                            notificationViewBig.setImageViewBitmap(R.id.image24, icon24);
                            break;
                        default:
                            break;
                    }
                }
            }

        }

        // The expanded view carries the same message as the collapsed one, so the title does not
        // change when the user expands the notification.
        notificationViewBig.setTextViewText(R.id.contentTitle, message);
        // Only the expanded view gets the button PendingIntent; the collapsed view has no click
        // binding of its own, so taps on it use the content intent.
        notificationViewBig.setOnClickPendingIntent(R.id.button, pActionIntent);

        // Channels exist only from 8.0; below that this block is skipped and the channel id given
        // to the builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String descriptionStr = "Update Software Notification";
            // Because the channel id is shared, this importance only takes effect if this method
            // registers the channel first.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String appName = context.getResources().getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, appName, importance);
            notificationChannel.setDescription(descriptionStr);
            // For an existing channel this keeps the channel and applies only the new name and
            // description, so repeated posts create no second channel.
            manager.createNotificationChannel(notificationChannel);
        }
        // NotificationCompat is used on every API level here, whereas the compact builder switches
        // to the platform builder on 8.0 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentText(message);
        // The collapsed layout with at most seven icons is the normal view, and the 24-slot grid
        // below is the expanded view, so the two states show different layouts.
        builder.setCustomContentView(notificationView);
        builder.setCustomBigContentView(notificationViewBig);
        // status_app_icon from API 21 on, app_icon100 below; since onCreate calls this builder
        // only below 21, calls from there use app_icon100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.status_app_icon);
        } else {
            builder.setSmallIcon(R.drawable.app_icon100);
        }
        notification = builder.build();
        // The tap action is assigned on the built Notification, as in the compact builder, and
        // opens the screen chosen from directUpdateLaunch.
        notification.contentIntent = pClickIntent;
        // Auto-cancel removes the notification when its content intent is used; the button
        // broadcast does not trigger it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Sound and vibration defaults are ORed in for releases before 8.0; from 8.0 the channel's
        // settings decide them.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // Posts under 1202, replacing any earlier notification with that id from either builder.
        manager.notify(notificationId, notification);
    }
}
