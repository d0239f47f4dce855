package mtools.appupdate;

import java.util.Comparator;

class AscendingIdTextComparator implements Comparator<AppEntry>

{
    AscendingIdTextComparator(UpdateForDownLoadedApp app) {}

    // Compares the decimal text of the values, not their numeric order.
    @Override
    public int compare(AppEntry a, AppEntry b)

    {
        // Example: id 10 sorts before 9, since "1" precedes "9" as text.
        return (Long.toString(a.order).compareTo(Long.toString(b.order)));
    }
}
