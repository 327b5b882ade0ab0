package com.evvizo.core.trade.getCash;

import android.os.Handler;
import android.os.Message;

/**
 * Draws the assets tab's chart.
 */
public class DataHandler extends Handler {

    private final FragmentAssets fragment;

    public DataHandler(FragmentAssets fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.drawChart();
    }
}
