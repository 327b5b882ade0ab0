package com.evvizo.core.bankCard;

import android.os.Handler;
import android.os.Message;

/**
 * Puts a code read from an SMS into the verify-code field.
 */
public class CountdownHandler extends Handler {

    private final VerifyCodeActivity activity;

    public CountdownHandler(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.codeInput.setText((String) msg.obj);
    }
}
