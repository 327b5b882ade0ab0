package com.evvizo.core.dayup;

import com.evvizo.pulltorefresh.CustomScrollView;

/**
 * A pull on the fixed-product tab reloads the product list.
 */
public class ReserveRefreshListener implements CustomScrollView.OnRefreshListener {

    private final FragmentReserve fragment;

    public ReserveRefreshListener(FragmentReserve fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        try {
            fragment.loadCunbeiList();
        } catch (Exception e) {
            fragment.scrollView.onRefreshComplete();
        }
    }
}
