package com.evvizo.core.trade.purchase;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs once: hands the limit check to the screen's handler and stops its timer.
 */
public class PayTimerTask extends TimerTask {

    private final PurchaseFirstActivity activity;
    private final Timer timer;

    public PayTimerTask(PurchaseFirstActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.cancel();
        activity.statusHandler.sendEmptyMessage(0);
    }
}
