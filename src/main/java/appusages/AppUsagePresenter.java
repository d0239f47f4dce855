/*
 * Connects the usage loaders to an AppUsageView. Each load method starts a background task on the
 * shared AsyncTask thread pool and turns the task's callback into calls on the view. loadUsageList
 * forwards the loader's nested lists unchanged. loadAppSpecificData scans the loaded list for
 * entries of one package and reports each of them, or reports that there are none.
 */
package appusages;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

public class AppUsagePresenter implements AppUsageContract {
    private AppUsageView view;
    private int mismatchCount;
    private int totalCount;

    public AppUsagePresenter(AppUsageView view) {
        this.view = view;
    }

    @Override
    public void loadUsageList(Context context, final String packageName, final int durationStatus) {
        new UsageListLoader(context, new UsageListLoader.UsageListCallback() {
            @Override
            public void onUsageListLoaded(List<List<AppUsage>> usageList) {
                view.showUsageList(usageList);
            }
        },durationStatus).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, packageName);
    }

    @Override
    public void loadAppSpecificData(Context context, final String packageName, final int durationStatus) {
        // The counters are fields that outlive a call, so they are zeroed before each load;
        // otherwise a second load would add its mismatches to the first one's.
        mismatchCount =0; totalCount= 0;
        // The loader gets 0 and durationStatus as its execute parameters; the total foreground
        // time its callback receives is not used here.
        new AppUsageLoader(context, new AppUsageLoader.AppUsageCallback() {
            @Override
            public void onAppUsageLoaded(List<AppUsage> appUsageList, long totalTimeInForeground) {
                totalCount = appUsageList.size();
                for (int i = 0; i < appUsageList.size(); i++) {
                    System.out.println("Package bbbbb" + appUsageList.get(i).packageName);
                    // Each match is passed on with its index in the loaded list, so the view may
                    // be called several times or not at all.
                    if (appUsageList.get(i).packageName.equals(packageName)) {
                        view.showAppSpecificData(appUsageList.get(i), i, durationStatus);
                        System.out.println("Package bbbbb gfhs" + appUsageList.get(i).packageName);
                    }else {
                        mismatchCount++;
                    }
                }
                // no entry matched the package
                if (mismatchCount == totalCount){
                    view.onNoAppData();
                }
                System.out.println("AppUsagePresenter.fetchAppSpecificData "+mismatchCount+ " "+ totalCount);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0, durationStatus);
    }
}
