package appusages;

import java.util.List;

/**
 * A screen that shows the usage list the manager loads for a duration index.
 */
public interface AppUsageScreen extends ProgressView {
    void onUsageLoaded(List<AppUsage> appUsages, long totalTime, int durationIndex);
}
