package com.evvizo.core.trade.purchase;

import android.os.Handler;
import android.os.Message;

/**
 * Plays the current-product tab's rate.
 */
public class TimerHandler extends Handler {

    private final FragmentProduct fragment;

    public TimerHandler(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.showRate();
    }
}
