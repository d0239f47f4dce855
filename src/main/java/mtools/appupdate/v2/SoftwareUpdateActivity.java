/*
 * Shows two tabs, fix updates and tentative updates, backed by UpdatePagerAdapter. The tab titles
 * carry the sizes of the two lists AppPreferences returns from getUpdateArray and getVariesArray.
 * A page-change listener selects the matching tab, and tab selection moves the pager, keeping the
 * two in step. A result with request code 74, RESULT_OK and an isUninstalled or isFromUpdate extra
 * rebuilds the adapter and the titles.
 */
package mtools.appupdate.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.quantum.supdate_pro.R;

import appusages.UsageUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import mtools.appupdate.AppPreferences;

import new_ui.BaseActivity;

public class SoftwareUpdateActivity extends BaseActivity {

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private AppPreferences updatePrefs;
    /**
     * Start as empty lists and are replaced from prefs only when both stored lists are non-null.
     */
    private ArrayList<String> fixUpdates, tentativeUpdates;

    /**
     * Replaces the pager adapter, then updates the titles only if both lists exist; otherwise the
     * titles keep their previous text. Unlike onCreate, it does not select tab 0.
     */
    private void refreshTabTitles() {
        viewPager.setAdapter(new UpdatePagerAdapter(getSupportFragmentManager(), 2));
        if (updatePrefs.getVariesArray() != null && updatePrefs.getUpdateArray() != null) {
            fixUpdates = updatePrefs.getUpdateArray();
            tentativeUpdates = updatePrefs.getVariesArray();
            // Both tabs exist because onCreate adds exactly two. Three fix updates give the
            // fix_update text followed by "(3)".
            tabLayout.getTabAt(0).setText(getString(R.string.fix_update) + "(" + fixUpdates.size() + ")");
            tabLayout.getTabAt(1).setText(getString(R.string.tenative_update) + "(" + tentativeUpdates.size() + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either extra leads to the same refresh; any other code, result or missing extra changes
        // nothing.
        if (requestCode == 74) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("isUninstalled")) {
                    refreshTabTitles();
                } else if (data != null && data.hasExtra("isFromUpdate")) {
                    refreshTabTitles();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_softwareupdate);
        updatePrefs = new AppPreferences(this);

        fixUpdates = new ArrayList<>();
        tentativeUpdates = new ArrayList<>();

        tabLayout = findViewById(R.id.tab_layout);
        // Tabs start without text and get titles only when both stored lists exist.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);

        LinearLayout bannerLL = findViewById(R.id.adsbanner);
        bannerLL.setVisibility(View.GONE);

        // Swiping pages selects the tab, and the tab listener below moves the pager, so the two
        // stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    UsageUtils.addBundleString(SoftwareUpdateActivity.this, "AN_SU_FIX_PAGE", "AN_SU_FIX_PAGE");
                } else {
                    UsageUtils.addBundleString(SoftwareUpdateActivity.this, "AN_SU_TENTAIVE_PAGE", "AN_SU_TENTAIVE_PAGE");
                }
                System.out.println("SoftwareUpdateActivity.onTabSelected");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        // Same steps as refreshTabTitles, plus selecting the first tab when titles are set.
        viewPager.setAdapter(new UpdatePagerAdapter(getSupportFragmentManager(), 2));
        if (updatePrefs.getVariesArray() != null && updatePrefs.getUpdateArray() != null) {
            fixUpdates = updatePrefs.getUpdateArray();
            tentativeUpdates = updatePrefs.getVariesArray();
            System.out.println("SoftwareUpdateActivity.onResume " + fixUpdates.size() + " " + tentativeUpdates.size());
            tabLayout.getTabAt(0).setText(getString(R.string.fix_update) + "(" + fixUpdates.size() + ")");
            tabLayout.getTabAt(1).setText(getString(R.string.tenative_update) + "(" + tentativeUpdates.size() + ")");
            tabLayout.getTabAt(0).select();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
