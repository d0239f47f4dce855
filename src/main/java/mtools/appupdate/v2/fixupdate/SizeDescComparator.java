/*
 * Reverses SizeAscComparator by swapping arguments, so the largest APK byte count comes first and
 * equal sizes compare as 0.
 */
package mtools.appupdate.v2.fixupdate;

import java.util.Comparator;

import mtools.appupdate.AppEntry;

class SizeDescComparator implements Comparator<AppEntry> {
    SizeDescComparator(AppListFragment appListFragment) {
    }

    @Override
    public int compare(AppEntry obj1, AppEntry obj2) {
        return Long.valueOf(obj2.getSize()).compareTo(Long.valueOf(obj1.getSize()));
    }
}
