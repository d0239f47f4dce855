/*
 * Reverse string ordering of timestamps, the same as DateDescComparator, but built with a
 * TentativeUpdateFragment that it never stores.
 */
package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

class DateDescSorter implements Comparator<AppEntry> {
    DateDescSorter(TentativeUpdateFragment fragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return Long.toString(obj2.getTimestamp()).compareTo(Long.toString(obj1.getTimestamp()));
    }
}
