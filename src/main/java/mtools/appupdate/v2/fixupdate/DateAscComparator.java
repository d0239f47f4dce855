package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

/**
 * Orders entries by the decimal text of the timestamp, compared character by character.
 */
class DateAscComparator implements Comparator<AppEntry> {
    DateAscComparator(AppListFragment appListFragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return Long.toString(obj1.getTimestamp()).compareTo(Long.toString(obj2.getTimestamp()));
    }
}
