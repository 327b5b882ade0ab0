package com.evvizo.core.security.tradepwd;

import android.os.Handler;
import android.os.Message;

/**
 * Puts a code read from an SMS into the recovery step's code field.
 */
public class SmsHandler extends Handler {

    private final FrgFindTradePwd_2 fragment;

    public SmsHandler(FrgFindTradePwd_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.captchaInput.setText((String) msg.obj);
    }
}
