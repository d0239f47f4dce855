/*
 * Numeric ascending order on byte size, the same as SizeAscComparator; the TentativeUpdateFragment
 * passed in is not kept.
 */
package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

class SizeAscSorter implements Comparator<AppEntry> {
    SizeAscSorter(TentativeUpdateFragment fragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return Long.valueOf(obj1.getSize()).compareTo(Long.valueOf(obj2.getSize()));
    }
}
