package com.evvizo.core.dayup;

import android.os.Handler;
import android.os.Message;

/**
 * Starts the earnings count-up of the fixed-product tab, over one second.
 */
public class ReserveDelayHandler extends Handler {

    private final FragmentReserve fragment;

    public ReserveDelayHandler(FragmentReserve fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.startUpdateThread(1000);
    }
}
