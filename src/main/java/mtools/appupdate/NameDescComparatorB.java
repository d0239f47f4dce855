/*
 * Orders AppEntry items by name, Z to A ignoring case, so "Banana" sorts before "apple"; a null
 * name throws.
 */
package mtools.appupdate;

import java.util.Comparator;

class NameDescComparatorB implements Comparator<AppEntry> {

    NameDescComparatorB(UpdateForDownLoadedApp updateForDownLoadedApp) {
    }

    public int compare(AppEntry object1, AppEntry object2) {
        return object2.getName().toString()
                .compareToIgnoreCase(object1.getName().toString());
    }

}
