package com.evvizo.core.trade.purchase;

import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Yeepay/bindcardPayRequest: the card payment is made, so its result is asked for.
 */
public class CardPayCallback extends RequestCallback {

    private final PurchaseFirstActivity activity;

    public CardPayCallback(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
                return;
            }
            activity.numId = json.getJSONObject("data").getString("ordersn");
            activity.checkPaymentResult(activity.numId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.dismiss();
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
