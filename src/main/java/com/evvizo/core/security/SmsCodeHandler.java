package com.evvizo.core.security;

import android.os.Handler;
import android.os.Message;

/**
 * Puts a code read from an SMS into the password-reset code field.
 */
public class SmsCodeHandler extends Handler {

    private final ForgotPasswdActivity activity;

    public SmsCodeHandler(ForgotPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.codeEdit.setText((String) msg.obj);
    }
}
