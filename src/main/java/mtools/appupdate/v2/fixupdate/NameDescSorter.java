/*
 * Descending name order ignoring case, as in NameDescComparator; the TentativeUpdateFragment
 * passed in is not kept.
 */
package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

class NameDescSorter implements Comparator<AppEntry> {
    NameDescSorter(TentativeUpdateFragment fragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return obj2.getName().toString().compareToIgnoreCase(obj1.getName().toString());
    }
}
