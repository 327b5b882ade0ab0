package com.evvizo.core.regular;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the holding's state: held (the turn-out is open) or redeemed.
 */
public class RegularMessageHandler extends Handler {

    private final MyRegularActivity activity;

    public RegularMessageHandler(MyRegularActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean held = msg.what == MyRegularActivity.STATUS_HOLDING;
        activity.statusOneText.setText(held ? "持有中" : "已赎回");
        activity.turnOutLayout.setEnabled(held);
    }
}
