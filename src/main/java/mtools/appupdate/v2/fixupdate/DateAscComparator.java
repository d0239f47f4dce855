package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

/**
 * Orders entries by the decimal text of installTime, compared character by character.
 */
class DateAscComparator implements Comparator<AppEntry> {
    DateAscComparator(AppListFragment appListFragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return Long.toString(obj1.installTime).compareTo(Long.toString(obj2.installTime));
    }
}
