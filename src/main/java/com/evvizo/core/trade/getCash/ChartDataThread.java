package com.evvizo.core.trade.getCash;

/**
 * Hands the week's figures to the assets tab's handler, which draws the chart.
 */
public class ChartDataThread extends Thread {

    private final FragmentAssets fragment;
    private final int type;

    public ChartDataThread(FragmentAssets fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run() {
        fragment.dataHandler.sendEmptyMessage(type);
    }
}
