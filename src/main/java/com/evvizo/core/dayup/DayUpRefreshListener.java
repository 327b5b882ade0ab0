package com.evvizo.core.dayup;

import com.evvizo.pulltorefresh.CustomScrollView;

/**
 * A pull on the current-product tab reloads its product.
 */
public class DayUpRefreshListener implements CustomScrollView.OnRefreshListener {

    private final FragmentDayUp fragment;

    public DayUpRefreshListener(FragmentDayUp fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
}
