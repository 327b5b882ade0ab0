package com.evvizo.core.more;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of Index/sum_money_investor: shows the total invested and the number of investors.
 */
public class SumMoneyCallback extends RequestCallback {

    private final MoreActivity activity;

    public SumMoneyCallback(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.moneyText.setText(json.getJSONObject("data").optString("sum_money"));
                activity.popupText.setText(json.getJSONObject("data").optString("investor"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.dismiss();
    }
}
