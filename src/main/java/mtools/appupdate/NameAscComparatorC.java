/*
 * Orders AppEntry items by name, A to Z ignoring case, so "apple" sorts before "Banana"; a null
 * name throws.
 */
package mtools.appupdate;

import java.util.Comparator;

class NameAscComparatorC implements Comparator<AppEntry> {

    NameAscComparatorC(UpdateForDownLoadedApp updateForDownLoadedApp) {
    }

    public int compare(AppEntry object1, AppEntry object2) {
        return object1.getName().toString()
                .compareToIgnoreCase(object2.getName().toString());
    }

}
