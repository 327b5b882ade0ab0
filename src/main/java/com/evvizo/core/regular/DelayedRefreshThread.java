package com.evvizo.core.regular;

/**
 * Waits the given time, then lets the regular tab play its rate animation.
 */
public class DelayedRefreshThread extends Thread {

    private final FragmentRegular fragment;
    private final int delay;

    public DelayedRefreshThread(FragmentRegular fragment, int delay) {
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
        fragment.animationEndHandler.sendEmptyMessage(0);
    }
}
