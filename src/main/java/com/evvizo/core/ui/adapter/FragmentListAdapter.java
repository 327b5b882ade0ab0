package com.evvizo.core.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.s;

import java.util.List;

/**
 * Pager over a fixed fragment list; a null list yields no pages.
 */
public class FragmentListAdapter extends s {

    private List<Fragment> fragments;

    public FragmentListAdapter(p fm, List<Fragment> fragments){
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments ==null? null: fragments.get(position);
    }

    @Override
    public int b() {
        return fragments == null? 0: fragments.size();
    }
}
