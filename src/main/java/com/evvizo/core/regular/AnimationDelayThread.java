package com.evvizo.core.regular;

import android.os.Message;

/**
 * After the rate animation, counts the regular tab's example earnings (10000 yuan for a year at
 * the product's rate) up in twenty steps over one second.
 */
public class AnimationDelayThread extends Thread {

    private static final int STEPS = 20;

    private final FragmentRegular fragment;

    public AnimationDelayThread(FragmentRegular fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        double rate;
        try {
            rate = Double.parseDouble(FragmentRegular.regularProduct.getRate());
        } catch (Exception e) {
            rate = Double.parseDouble(FragmentRegular.topYield);
        }
        for (int i = 1; i <= STEPS; i++) {
            try {
                Thread.sleep(1000 / STEPS);
            } catch (InterruptedException e) {
                return;
            }
            fragment.accumulatedAmount = 10000 * rate / 100 * i / STEPS;
            fragment.dataHandler.sendMessage(Message.obtain(fragment.dataHandler, i, fragment.accumulatedAmount));
        }
    }
}
