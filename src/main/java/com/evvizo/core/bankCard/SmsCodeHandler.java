package com.evvizo.core.bankCard;

import android.os.Handler;
import android.os.Message;

/**
 * Puts a code read from an SMS into the verify-code field.
 */
public class SmsCodeHandler extends Handler {

    private final VerifyCodeActivity activity;

    public SmsCodeHandler(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.codeInput.setText((String) msg.obj);
    }
}
