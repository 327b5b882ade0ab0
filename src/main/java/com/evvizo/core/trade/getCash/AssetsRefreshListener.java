package com.evvizo.core.trade.getCash;

import com.evvizo.pulltorefresh.CustomScrollView;

/**
 * A pull on the assets tab reloads the assets.
 */
public class AssetsRefreshListener implements CustomScrollView.OnRefreshListener {

    private final FragmentAssets fragment;

    public AssetsRefreshListener(FragmentAssets fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new DelayedRefresh(fragment).run();
    }
}
