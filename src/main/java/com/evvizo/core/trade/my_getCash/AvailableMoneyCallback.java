package com.evvizo.core.trade.my_getCash;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of Zcorder/getybtxmoney: the most that can be turned out now, and the withdrawals left
 * today.
 */
public class AvailableMoneyCallback extends RequestCallback {

    private final GetCashOneActivity activity;

    public AvailableMoneyCallback(GetCashOneActivity activity, int flag) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                JSONObject data = json.getJSONObject("data");
                activity.maxAmount = data.getString("money");
                activity.amountEdit.setHint("该卡最多转出" + activity.maxAmount + "元");
                activity.tipText2.setText("今日还可转出" + data.optString("times") + "次");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
