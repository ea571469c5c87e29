/*
 * Backs a ViewPager with a list of fragments. addFragment appends a page, getItem returns the page
 * at a position and getCount is the list size. Pages must therefore be added in their final order
 * before the pager reads them.
 */
package org.quavino.companysimulator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that serves the pages in the order they were added.
 */
public class SectionStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();

    public SectionStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment){
        mFragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // The position comes from the pager and ranges from 0 to getCount() - 1, which is a valid
        // list index.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
