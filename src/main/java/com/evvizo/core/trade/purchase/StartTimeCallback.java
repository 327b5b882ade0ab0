package com.evvizo.core.trade.purchase;

import org.json.JSONObject;

/**
 * Answer of account/comtime: when money turned in now starts earning (the message holds
 * {"time": …}).
 */
public class StartTimeCallback extends RequestCallback {

    private final PurchaseFirstActivity activity;

    public StartTimeCallback(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            activity.timeInText.setText(new JSONObject(new JSONObject(response).getString("msg")).getString("time"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
