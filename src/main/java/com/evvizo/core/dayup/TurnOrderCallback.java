package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

/**
 * Answer of JavaPay/userTurnOrdersCreate (refused at the HTTP level, with its message): closes
 * the popup, tells the outcome and, when the order was made, reloads the holding.
 */
public class TurnOrderCallback extends RequestCallback {

    private final MyDayUpActivity activity;

    public TurnOrderCallback(MyDayUpActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.payPopup.dismiss();
        ToastUtils.show(activity, "转出成功");
        activity.handler.sendEmptyMessage(MyDayUpActivity.TURN_OUT_CODE);
    }

    @Override
    protected void onFailure(String msg) {
        activity.payPopup.dismiss();
        ToastUtils.show(activity, msg);
    }
}
