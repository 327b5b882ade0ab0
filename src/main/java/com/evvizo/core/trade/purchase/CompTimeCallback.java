package com.evvizo.core.trade.purchase;

import org.json.JSONObject;

/**
 * Answer of Cunbeiaccount/comTime: when the money turned in starts earning (the message holds
 * {"time": …}).
 */
public class CompTimeCallback extends RequestCallback {

    private final PurchaseResultActivity activity;

    public CompTimeCallback(PurchaseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        try {
            activity.dateArriveText.setText(new JSONObject(new JSONObject(response).getString("msg")).getString("time"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.dismiss();
    }
}
