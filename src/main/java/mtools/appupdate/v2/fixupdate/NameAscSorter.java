/*
 * Same case-insensitive ascending name order as NameAscComparator; it takes a
 * TentativeUpdateFragment but keeps nothing.
 */
package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

class NameAscSorter implements Comparator<AppEntry> {
    NameAscSorter(TentativeUpdateFragment fragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return obj1.getName().toString().compareToIgnoreCase(obj2.getName().toString());
    }
}
