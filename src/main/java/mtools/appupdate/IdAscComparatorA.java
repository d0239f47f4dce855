package mtools.appupdate;

import java.util.Comparator;

class IdAscComparatorA implements Comparator<AppEntry> {

    IdAscComparatorA(UpdateForDownLoadedApp updateForDownLoadedApp) {
    }

    public int compare(AppEntry object1, AppEntry object2) {
        // Compares order as decimal text, so 10 sorts before 9 because "1" < "9".
        return Long.toString(object1.order).compareTo(Long.toString(object2.order));
    }

}
