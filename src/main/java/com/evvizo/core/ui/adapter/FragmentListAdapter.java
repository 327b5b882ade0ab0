/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentPagerAdapter, which keeps each
 * created fragment in the FragmentManager; a null list yields zero pages.
 */
package com.evvizo.core.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments){
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The null branch matches getCount, which reports 0 for a null list, so the pager has no
        // position to request.
        return fragments ==null? null: fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null? 0: fragments.size();
    }
}
