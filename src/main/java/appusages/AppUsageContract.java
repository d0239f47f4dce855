/*
 * Two load requests a presenter accepts: the grouped usage list for a package, and that package's
 * own entry, each for a period index.
 */
package appusages;

import android.content.Context;

public interface AppUsageContract {
   void loadUsageList(Context context, String packageName, int durationStatus);
   void loadAppSpecificData(Context context, String packageName, int durationStatus);

}
