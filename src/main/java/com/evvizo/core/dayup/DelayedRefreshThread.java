package com.evvizo.core.dayup;

/**
 * Waits the given time, then asks the tab's handler to show the rate.
 */
public class DelayedRefreshThread extends Thread {

    private final FragmentDayUp fragment;
    private final int delay;

    public DelayedRefreshThread(FragmentDayUp fragment, int delay) {
        this.fragment = fragment;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            return;
        }
        fragment.handler.sendEmptyMessage(0);
    }
}
