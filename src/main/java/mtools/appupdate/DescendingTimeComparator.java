package mtools.appupdate;

import java.util.Comparator;

class DescendingTimeComparator implements Comparator<AppEntry>

{
    DescendingTimeComparator(UpdateForDownLoadedApp app) {}

    @Override
    public int compare(AppEntry a, AppEntry b)

    {
        // Descending by getTimestamp(), because b is compared against a.
        return (((Long) (b.getTimestamp())).compareTo(a.getTimestamp()));
    }
}
