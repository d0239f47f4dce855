package mtools.appupdate;

import java.util.Comparator;

class IdDescComparatorD implements Comparator<AppEntry> {

    IdDescComparatorD(UpdateForDownLoadedApp updateForDownLoadedApp) {
    }

    public int compare(AppEntry object1, AppEntry object2) {
        // Reverse numeric order of order values, so 10 comes before 9 and 9 before 1.
        return Long.compare(object2.order, object1.order);
    }

}
