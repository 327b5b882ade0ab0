package com.evvizo.core.trade.purchase;

import android.os.Handler;
import android.os.Message;

/**
 * Checks the typed amount against the account's limit, on the main thread.
 */
public class StatusHandler extends Handler {

    private final PurchaseFirstActivity activity;

    public StatusHandler(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            activity.checkLimitMoney();
        } catch (Exception e) {
            activity.dismiss();
            e.printStackTrace();
        }
    }
}
