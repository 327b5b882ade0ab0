// Stand-in for SmartRefreshLayout 1.0's RefreshFooter: the view shown below the content while pulling up and loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Loading ended; returns how many ms the footer stays before it closes. */
    int onFinish(RefreshLayout layout, boolean success);

    /** Shows that there is no more data to load. */
    void setLoadmoreFinished(boolean finished);
}
