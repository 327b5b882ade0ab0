package com.evvizo.core.dayup;

import android.os.Message;

/**
 * Counts the example earnings of the fixed-product tab up to their value (10000 yuan for a year
 * at the product's rate) in twenty steps over the given time.
 */
public class UpdateThread extends Thread {

    private static final int STEPS = 20;

    private final FragmentReserve fragment;
    private final int duration;

    public UpdateThread(FragmentReserve fragment, int duration) {
        this.fragment = fragment;
        this.duration = duration;
    }

    @Override
    public void run() {
        double rate;
        try {
            rate = Double.parseDouble(FragmentReserve.regularProduct.getRate());
        } catch (Exception e) {
            rate = Double.parseDouble(FragmentReserve.defaultRate);
        }
        double target = 10000 * rate / 100;
        for (int i = 1; i <= STEPS; i++) {
            try {
                Thread.sleep(duration / STEPS);
            } catch (InterruptedException e) {
                return;
            }
            fragment.accruedAmount = target * i / STEPS;
            fragment.handler.sendMessage(Message.obtain(fragment.handler, i, fragment.accruedAmount));
        }
    }
}
