package com.evvizo.core.regular;

import com.evvizo.pulltorefresh.CustomScrollView;

/**
 * A pull on the regular tab reloads its product.
 */
public class ScrollRefreshListener implements CustomScrollView.OnRefreshListener {

    private final FragmentRegular fragment;

    public ScrollRefreshListener(FragmentRegular fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
}
