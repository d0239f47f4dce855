/*
 * Callbacks the presenter drives, on top of the progress calls: the grouped usage list, each
 * matching single-app entry with its list index and period, and a signal that no entry matched.
 */
package appusages;

import java.util.List;

public interface AppUsageView extends ProgressView {
    void showUsageList(List<List<AppUsage>> usageList);
   void showAppSpecificData(AppUsage data, int position, int durationStatus);
   void onNoAppData();
}
