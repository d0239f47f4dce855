package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

/**
 * Compares installTime as decimal text, character by character, not as a number.
 */
class DateAscSorter implements Comparator<AppEntry> {
    DateAscSorter(OtherAppListFragment fragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return Long.toString(obj1.installTime).compareTo(Long.toString(obj2.installTime));
    }
}
