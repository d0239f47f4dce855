/*
 * Supplies the three pages of the main pager from fragment instances created once with the
 * adapter. On Lollipop and later the pages are home, app usage and settings; below that they are
 * home, settings and more. refreshAppUses lets the owner restart the usage page.
 */
package mtools.appupdate.v2;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {


    /**
     * Created eagerly and reused, so getItem returns the same object for a position on every call.
     */
    private HomeFragment homeFragment = new HomeFragment();
    private MoreFragment moreFragment = new MoreFragment();
    private SettingsFragment settingsFragment = new SettingsFragment();
    private AppUsesFragment appUsesFragment = new AppUsesFragment();

    MainPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return homeFragment;
        } else if (position == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return appUsesFragment;
            }
            return settingsFragment;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return settingsFragment;
            }
            return moreFragment;
        }
    }

    /**
     * The field is set when the adapter is built; reload itself skips the work while the page has
     * no view.
     */
    void refreshAppUses() {
        if (appUsesFragment != null) {
            appUsesFragment.reload();
        }
    }

    @Override
    public int getCount() {
        // Always three pages, matching the three branches of getItem().
        return 3;
    }
}
