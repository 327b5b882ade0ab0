package com.zenbevio.secure.paysetup;

import android.os.Handler;
import android.os.Message;

/**
 * Handles UI update messages for the payment page.
 */
class PayMessageHandler extends Handler {

    final PayMainActivity payActivity;

    PayMessageHandler(PayMainActivity activity) {
        payActivity = activity;
    }

    /**
     * Runs on the handler's looper, so these refresh calls run on that thread rather than inside
     * the text watcher.
     */
    @Override
    public void handleMessage(Message msg) {
        // what 1 refreshes the whole form state and what 2 refreshes only the SMS state; other
        // codes are ignored.
        int msgId = msg.what;
        if (msgId == 1) {
            payActivity.refreshState();
        } else if (msgId == 2) {
            payActivity.refreshSmsState();
        }
    }
}
