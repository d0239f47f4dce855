/*
 * Removes a package from four stored package-name lists (update, varies, system and download) when
 * a package broadcast reports that the package was replaced or removed. On every broadcast the
 * four lists are loaded from AppPreferences. The package name is taken from the intent's data URI,
 * and each list is edited in memory and written back with its matching save call. If the broadcast
 * has no extras, or is neither a replacement nor a removal, no list changes.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import mtools.appupdate.AppPreferences;

public class AppBroadcastReceiver extends BroadcastReceiver {

    /**
     * The four lists are reloaded from preferences at the start of each onReceive, so edits never
     * build on a copy left in memory from an earlier broadcast.
     */
    ArrayList<String> updateList;
    ArrayList<String> variesList;
    ArrayList<String> systemList;
    ArrayList<String> downloadList;
    /**
     * Assigned only when the intent carries a data string.
     */
    String packageName;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        AppPreferences prefs = new AppPreferences(context);
        updateList = prefs.getUpdateArray();
        variesList = prefs.getVariesArray();
        systemList = prefs.getSystemList();
        downloadList = prefs.getDownloadApps();
        if (intent.getDataString() != null) {
            // Package broadcasts carry a URI such as "package:com.example.app"; splitting on ":"
            // and taking index 1 yields "com.example.app".
            packageName = intent.getDataString().split(":")[1];
        }
        if (packageName != null) {

            System.out.println("BootReceiver.onReceive " + packageName);
            Bundle extras = intent.getExtras();

            // If a broadcast has no extras, neither branch runs and every list stays as stored.
            if (extras != null) {
                // EXTRA_REPLACING set to true means the package was installed over an existing
                // copy, and it clears the package from all four lists just as a removal does.
                if (extras.containsKey(Intent.EXTRA_REPLACING) && extras.getBoolean(Intent.EXTRA_REPLACING)) {
                    try {
                        // The scan stops at the first equal entry, and remove(Object) deletes only
                        // the first occurrence, so a name stored twice keeps one copy. A log line
                        // is printed for each non-matching entry before the match.
                        for (int i = 0; i < updateList.size(); i++) {
                            if (updateList.get(i).equals(packageName)) {
                                updateList.remove(packageName);
                                System.out.println("DownLoadAppDetails.onActivityResult 0");
                                break;
                            } else {
                                System.out.println("DownLoadAppDetails.onActivityResult 1");
                            }
                        }
                        // The list is saved even when nothing matched, which writes it back
                        // unchanged.
                        prefs.saveUpdateArray(updateList);
                        for (int i = 0; i < variesList.size(); i++) {
                            if (variesList.get(i).equals(packageName)) {
                                variesList.remove(packageName);
                                System.out.println("DownLoadAppDetails.onActivityResult variesList 0");
                                break;
                            } else {
                                System.out.println("DownLoadAppDetails.onActivityResult variesList 1");
                            }
                        }
                        prefs.saveVariesArray(variesList);
                        // The system and download lists use the same first-match removal, without
                        // logging.
                        for (int i = 0; i < systemList.size(); i++) {
                            if (systemList.get(i).equals(packageName)) {
                                systemList.remove(packageName);
                                break;
                            }
                        }
                        prefs.saveSystemList(systemList);
                        for (int i = 0; i < downloadList.size(); i++) {
                            if (downloadList.get(i).equals(packageName)) {
                                downloadList.remove(packageName);
                                break;
                            }
                        }
                        prefs.saveDownloadApps(downloadList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    if (action != null) {
                        // Without EXTRA_REPLACING, only a removal triggers cleanup. Other actions,
                        // such as a first install, leave the lists untouched.
                        if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                            try {
                                // The same four remove-and-save passes as in the replacing branch,
                                // in the same order.
                                for (int i = 0; i < updateList.size(); i++) {
                                    if (updateList.get(i).equals(packageName)) {
                                        updateList.remove(packageName);
                                        System.out.println("DownLoadAppDetails.onActivityResult 0");
                                        break;
                                    } else {
                                        System.out.println("DownLoadAppDetails.onActivityResult 1");
                                    }
                                }
                                prefs.saveUpdateArray(updateList);
                                for (int i = 0; i < variesList.size(); i++) {
                                    if (variesList.get(i).equals(packageName)) {
                                        variesList.remove(packageName);
                                        System.out.println("DownLoadAppDetails.onActivityResult variesList 0");
                                        break;
                                    } else {
                                        System.out.println("DownLoadAppDetails.onActivityResult variesList 1");
                                    }
                                }
                                prefs.saveVariesArray(variesList);
                                for (int i = 0; i < systemList.size(); i++) {
                                    if (systemList.get(i).equals(packageName)) {
                                        systemList.remove(packageName);
                                        break;
                                    }
                                }
                                prefs.saveSystemList(systemList);
                                for (int i = 0; i < downloadList.size(); i++) {
                                    if (downloadList.get(i).equals(packageName)) {
                                        downloadList.remove(packageName);
                                        break;
                                    }
                                }
                                prefs.saveDownloadApps(downloadList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }
    }

}
