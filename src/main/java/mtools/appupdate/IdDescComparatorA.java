package mtools.appupdate;

import java.util.Comparator;

class IdDescComparatorA implements Comparator<AppEntry> {

    IdDescComparatorA(UpdateForDownLoadedApp updateForDownLoadedApp) {
    }

    public int compare(AppEntry object1, AppEntry object2) {
        // Reverse text order of order values, so 9 comes before 10 and 10 before 1.
        return Long.toString(object2.order).compareTo(Long.toString(object1.order));
    }

}
