package versioncheck.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.ArrayList;

import engine.UpdateCheckRequest;

/**
 * Reads the installed version of each package in the list into an UpdateCheckRequest off the
 * main thread and hands the request to the callback on the main thread. Packages that are not
 * installed are left out; when none is left, onErrorObtained gets the message and checkType.
 */
public class AppDataLoader {
    private final Context context;
    private final LoaderCallback callback;
    private final int checkType;
    private ArrayList<String> packageList = new ArrayList<>();

    public AppDataLoader(Context context, LoaderCallback callback, int checkType) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.checkType = checkType;
    }

    public void setPackageList(ArrayList<String> packageList) {
        this.packageList = new ArrayList<>(packageList);
    }

    // parallel: run beside other AsyncTasks instead of after them.
    public void start(UpdateCheckRequest request, boolean parallel) {
        LoadTask task = new LoadTask(request);
        if (parallel) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    private class LoadTask extends AsyncTask<Void, Void, String> {
        private final UpdateCheckRequest request;

        LoadTask(UpdateCheckRequest request) {
            this.request = request;
        }

        @Override
        protected String doInBackground(Void... voids) {
            PackageManager packageManager = context.getPackageManager();
            for (String packageName : packageList) {
                try {
                    request.put(packageName, packageManager.getPackageInfo(packageName, 0).versionName);
                } catch (Exception e) {
                    System.out.println("AppDataLoader skips " + packageName + " " + e);
                }
            }
            return request.size() == 0 ? "No installed package to check" : null;
        }

        @Override
        protected void onPostExecute(String error) {
            if (error != null) {
                callback.onErrorObtained(error, checkType);
            } else {
                callback.onDataObtained(request, request.size(), isCancelled());
            }
        }
    }
}
