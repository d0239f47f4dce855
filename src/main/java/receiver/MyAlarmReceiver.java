/*
 * Runs the update check in three hops: AppDataLoader reads installed versions into an
 * UpdateCheckRequest, ApiClient posts that request's text to the version service, and the answer
 * is sorted into the two preference lists. Both hops run off the main thread and call back on it,
 * so the check finishes after onReceive has returned. The stored notification time is the only
 * state that gates the next run.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import engine.UpdateCheckRequest;
import mtools.appupdate.AppPreferences;
import mtools.appupdate.v2.ForceNotificationActivity;
import versioncheck.ApiClient;
import versioncheck.loader.AppDataLoader;
import versioncheck.loader.LoaderCallback;
import versioncheck.model.RemoteAppInfo;

/**
 * Six-hourly alarm (set by SplashActivityV3 and BootReceiver). With update notifications on and
 * the chosen interval passed since the last one, checks the downloaded apps against the version
 * service, stores the apps whose version differs in the update list and the "Varies with device"
 * ones in the varies list, and when either holds a package posts the update notification.
 */
public class MyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context appContext = context.getApplicationContext();
        final AppPreferences preferences = new AppPreferences(appContext);
        // Leaves at once when update notifications are off or too little time has passed; e.g.
        // with a time key of 12 hours in milliseconds and the last notification 10 hours ago, the
        // difference is smaller and nothing is checked.
        if (!preferences.isChecked()
                || System.currentTimeMillis() - preferences.getNotification() < preferences.getTimeKey()) {
            return;
        }
        // The 2 reaches the callback only as the status of onErrorObtained.
        AppDataLoader dataLoader = new AppDataLoader(appContext, new LoaderCallback() {
            @Override
            public void onDataObtained(final Object updateList, int totalChkItems, boolean isCancelled) {
                new ApiClient().fetchVersions(updateList.toString(), new ApiClient.FetchCallback() {
                    @Override
                    public void onUpdateFound(ArrayList<RemoteAppInfo> remoteAppInfo) {
                        // The cast holds because AppDataLoader hands back the same
                        // UpdateCheckRequest that start receives below.
                        UpdateCheckRequest request = (UpdateCheckRequest) updateList;
                        ArrayList<String> updateArray = new ArrayList<>();
                        ArrayList<String> variesArray = new ArrayList<>();
                        for (RemoteAppInfo info : remoteAppInfo) {
                            // Checked first, so a package the service reports as varying never
                            // enters the update list.
                            if (info.version.equalsIgnoreCase("Varies with device")) {
                                variesArray.add(info.packageName);
                            } else if (!info.version.equals(request.getInstalledVersion(info.packageName))) {
                                updateArray.add(info.packageName);
                            }
                        }
                        preferences.saveUpdateArray(updateArray);
                        preferences.saveVariesArray(variesArray);
                        if (updateArray.size() > 0 || variesArray.size() > 0) {
                            appContext.startActivity(new Intent(appContext, ForceNotificationActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            // Set only when something was posted, so a run that finds nothing
                            // leaves the gate open for the next alarm.
                            preferences.setNotification(System.currentTimeMillis());
                        }
                    }
                });
            }

            @Override
            public void onErrorObtained(String e, int status) {
                System.out.println("MyAlarmReceiver.onErrorObtained " + e);
            }
        }, 2);
        dataLoader.setPackageList(preferences.getDownloadApps());
        // Passing false queues the loader behind other AsyncTasks.
        dataLoader.start(new UpdateCheckRequest(), false);
    }
}
