package com.evvizo.core.trade.purchase;

import org.json.JSONObject;

/**
 * Answer of account/limitMoney when the screen opens: the most the account can turn in now
 * (the message).
 */
public class LimitMoneyCallback extends RequestCallback {

    private final PurchaseFirstActivity activity;

    public LimitMoneyCallback(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.limitMoneyText.setText("您的账户本次最多可转入" + json.getString("msg") + "元");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
