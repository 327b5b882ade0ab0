/*
 * Feeds fragments and their tab titles to a ViewPager through FragmentStatePagerAdapter, which can
 * destroy off-screen fragments and restore their saved state. Titles are looked up by the same
 * index as fragments, so both lists must stay aligned.
 */
package com.evvizo.core.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private ArrayList<String> titles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    // -2 marks every page as changed so pages are rebuilt on refresh
    @Override
    public int getItemPosition(Object object) {
        // The value equals PagerAdapter.POSITION_NONE, so notifyDataSetChanged recreates every
        // live page, not only the ones that changed.
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The count comes from fragments alone, so titles needs at least as many entries as
        // fragments.
        return titles.get(position);
    }
}
