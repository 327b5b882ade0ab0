package com.evvizo.core.trade.purchase;

/**
 * Waits the given seconds, then ends the tab's refresh and plays the rate.
 */
public class CountdownThread extends Thread {

    private final FragmentProduct fragment;
    private final int time;

    public CountdownThread(FragmentProduct fragment, int time) {
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(time * 1000L);
        } catch (InterruptedException e) {
            return;
        }
        fragment.refreshHandler.sendEmptyMessage(0);
    }
}
