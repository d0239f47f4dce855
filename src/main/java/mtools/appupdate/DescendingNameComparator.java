/*
 * Orders entries by name from Z to A, ignoring case, by comparing b's name text against a's.
 */
package mtools.appupdate;

import java.util.Comparator;

class DescendingNameComparator implements Comparator<AppEntry>

{
    DescendingNameComparator(UpdateForDownLoadedApp app) {}

    @Override
    public int compare(AppEntry a, AppEntry b)

    {
        return (b.getName().toString().compareToIgnoreCase(a.getName().toString()));
    }
}
