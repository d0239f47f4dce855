package mtools.appupdate;

import java.util.Comparator;

class DescendingSizeComparator implements Comparator<AppEntry>

{
    DescendingSizeComparator(UpdateForDownLoadedApp app) {}

    @Override
    public int compare(AppEntry a, AppEntry b)

    {
        // Descending by getSize(), because b is compared against a.
        return (((Long) (b.getSize())).compareTo(a.getSize()));
    }
}
