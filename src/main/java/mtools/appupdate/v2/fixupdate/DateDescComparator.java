/*
 * Swaps the arguments of DateAscComparator's string comparison of timestamps, so larger decimal
 * strings come first; the date header uses it.
 */
package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

class DateDescComparator implements Comparator<AppEntry> {
    DateDescComparator(AppListFragment appListFragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return Long.toString(obj2.getTimestamp()).compareTo(Long.toString(obj1.getTimestamp()));
    }
}
