/*
 * Feeds the two update tabs: position 1 gets a new TentativeUpdateFragment, and every other
 * position gets a new AppListFragment. FragmentPagerAdapter calls getItem only when it has no
 * fragment stored for that position.
 */
package mtools.appupdate.v2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import mtools.appupdate.v2.fixupdate.AppListFragment;
import mtools.appupdate.v2.fixupdate.TentativeUpdateFragment;

public class UpdatePagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed for the adapter's lifetime.
     */
    private int pageCount;

    /**
     * pageCount is both passed to the superclass and returned by getCount().
     */
    UpdatePagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager, pageCount);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new TentativeUpdateFragment();
        } else {
            return new AppListFragment();
        }
    }
}
