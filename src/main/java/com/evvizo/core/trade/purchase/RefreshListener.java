package com.evvizo.core.trade.purchase;

import com.evvizo.pulltorefresh.CustomScrollView;

/**
 * A pull on the current-product tab reloads its data; the pull ends a second later with the rate
 * shown again.
 */
public class RefreshListener implements CustomScrollView.OnRefreshListener {

    private final FragmentProduct fragment;

    public RefreshListener(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.initData();
        fragment.refreshHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
