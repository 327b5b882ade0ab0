package com.evvizo.core.trade.my_getCash;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The pay-password popup of the turn-out: LOADING shows its progress instead of the pad, READY
 * clears the field and shows the pad again.
 */
public class MainHandler extends Handler {

    static final int LOADING = 1;
    static final int READY = 0;

    private final GetCashOneActivity activity;

    public MainHandler(GetCashOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean loading = msg.what == LOADING;
        activity.keyboardParts.setVisibility(loading ? View.GONE : View.VISIBLE);
        activity.loadingPage.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (!loading) {
            activity.payPasswordEdit.setText("");
        }
    }
}
