package com.evvizo.core.dayup;

/**
 * After the rate animation, waits a moment and lets the tab start counting its earnings.
 */
public class AnimationEndThread extends Thread {

    private final FragmentReserve fragment;

    public AnimationEndThread(FragmentReserve fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            return;
        }
        fragment.delayHandler.sendEmptyMessage(0);
    }
}
