package com.evvizo.core.trade.purchase;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the current-product tab's pull and plays its rate again.
 */
public class RefreshHandler extends Handler {

    private final FragmentProduct fragment;

    public RefreshHandler(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.scrollView.onRefreshComplete();
        fragment.showRate();
    }
}
