package com.evvizo.core.trade.my_getCash;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of Cunbeiaccount/usertxTime: when the turn-out arrives.
 */
public class TransferTimeCallback extends RequestCallback {

    private final FinishGetCashActivity activity;

    public TransferTimeCallback(FinishGetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            activity.arriveDateView.setText(new JSONObject(response).getJSONObject("data").getString("time"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
