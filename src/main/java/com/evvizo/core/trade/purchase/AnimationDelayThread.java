package com.evvizo.core.trade.purchase;

/**
 * A moment after the rate animation, lets the tab show the extra rate.
 */
public class AnimationDelayThread extends Thread {

    private final FragmentProduct fragment;

    public AnimationDelayThread(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            return;
        }
        fragment.handler.sendEmptyMessage(1);
    }
}
