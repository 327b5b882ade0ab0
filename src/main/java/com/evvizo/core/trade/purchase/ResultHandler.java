package com.evvizo.core.trade.purchase;

import android.os.Handler;
import android.os.Message;

import com.evvizo.core.utils.ToastUtils;

/**
 * Shows the outcome of a bank payment (the message's text) and lets the user submit again.
 */
public class ResultHandler extends Handler {

    private final PurchaseFirstActivity activity;

    public ResultHandler(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismiss();
        activity.submitButton.setClickable(true);
        ToastUtils.show(activity, String.valueOf(msg.obj));
    }
}
