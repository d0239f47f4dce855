package mtools.appupdate;

import java.util.Comparator;

class IdAscComparatorA implements Comparator<AppEntry> {

    IdAscComparatorA(UpdateForDownLoadedApp updateForDownLoadedApp) {
    }

    public int compare(AppEntry object1, AppEntry object2) {
        // Compares order as a number, so 9 sorts before 10.
        return Long.compare(object1.order, object2.order);
    }

}
