package com.evvizo.core.trade.my_getCash;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of Zcorder/usertxTime: when a turn-out made now arrives.
 */
public class WithdrawTimeCallback extends RequestCallback {

    private final GetCashOneActivity activity;

    public WithdrawTimeCallback(GetCashOneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            activity.timeOutText.setText(new JSONObject(response).getJSONObject("data").getString("time"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
