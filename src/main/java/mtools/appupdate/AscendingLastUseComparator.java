package mtools.appupdate;

import java.util.Comparator;

class AscendingLastUseComparator implements Comparator<AppEntry>

{
    AscendingLastUseComparator(UpdateForDownLoadedApp app) {}

    @Override
    public int compare(AppEntry a, AppEntry b)

    {
        // Ascending by getTimestamp(). Long.compareTo cannot overflow the way subtraction can.
        return (((Long) (a.getTimestamp())).compareTo(b.getTimestamp()));
    }
}
