package mtools.appupdate.v2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;
import androidx.fragment.app.n;

import mtools.appupdate.v2.fixupdate.AppListFragment;
import mtools.appupdate.v2.fixupdate.TentativeUpdateFragment;

/**
 * Pages of the software update screen. Position 1 is the tentative-update page, and every other
 * position is the app list.
 */
public class UpdatePagerAdapter extends n {
    private int pageCount;

    /**
     * pageCount is both passed to the superclass and returned by c().
     */
    UpdatePagerAdapter(i fragmentManager, int pageCount) {
        super(fragmentManager, pageCount);
        this.pageCount = pageCount;
    }

    @Override
    public int c() {
        return pageCount;
    }

    @Override
    public Fragment p(int position) {
        // A new fragment instance is made on every call.
        if (position == 1) {
            return new TentativeUpdateFragment();
        } else {
            return new AppListFragment();
        }
    }
}
