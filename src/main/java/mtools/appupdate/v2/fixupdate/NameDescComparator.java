/*
 * Swaps the arguments of compareToIgnoreCase for a descending, case-insensitive name order:
 * "Banana" sorts before "apple". The fragment argument is unused.
 */
package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

class NameDescComparator implements Comparator<AppEntry> {
    NameDescComparator(AppListFragment appListFragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return obj2.getName().toString().compareToIgnoreCase(obj1.getName().toString());
    }
}
