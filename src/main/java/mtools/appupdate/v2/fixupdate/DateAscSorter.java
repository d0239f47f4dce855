package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

/**
 * Compares the timestamp as decimal text, character by character, not as a number.
 */
class DateAscSorter implements Comparator<AppEntry> {
    DateAscSorter(TentativeUpdateFragment fragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return Long.toString(obj1.getTimestamp()).compareTo(Long.toString(obj2.getTimestamp()));
    }
}
