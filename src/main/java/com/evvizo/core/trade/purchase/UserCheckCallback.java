package com.evvizo.core.trade.purchase;

import android.content.Intent;

import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Yeepay/getPaymentResult: a paid order (status 1) opens the turn-in result; an unpaid
 * one shows the server's message.
 */
public class UserCheckCallback extends RequestCallback {

    private final PurchaseFirstActivity activity;

    public UserCheckCallback(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
                return;
            }
            Intent intent = new Intent(activity, PurchaseResultActivity.class);
            intent.putExtra("amount", activity.amount);
            intent.putExtra("orderId", activity.numId);
            intent.putExtra("type", "1");
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
