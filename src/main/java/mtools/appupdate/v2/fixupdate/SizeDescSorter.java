/*
 * Largest byte count first, the same as SizeDescComparator; it is built with a
 * TentativeUpdateFragment that it ignores.
 */
package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

class SizeDescSorter implements Comparator<AppEntry> {
    SizeDescSorter(TentativeUpdateFragment fragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return Long.valueOf(obj2.getSize()).compareTo(Long.valueOf(obj1.getSize()));
    }
}
