package mtools.appupdate;

import java.util.Comparator;

class AscendingSizeComparator implements Comparator<AppEntry>

{
    AscendingSizeComparator(UpdateForDownLoadedApp app) {}

    @Override
    public int compare(AppEntry a, AppEntry b)

    {
        // Ascending by getSize(). Long.compareTo cannot overflow the way subtraction can.
        return (((Long) (a.getSize())).compareTo(b.getSize()));
    }
}
