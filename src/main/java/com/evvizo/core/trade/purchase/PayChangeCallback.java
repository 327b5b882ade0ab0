package com.evvizo.core.trade.purchase;

import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Lianlianpay/pay_change: the recharge order is made (num_id), so its pay order is
 * asked for.
 */
public class PayChangeCallback extends RequestCallback {

    private final PurchaseFirstActivity activity;

    public PayChangeCallback(PurchaseFirstActivity activity) {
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
            activity.numId = json.getString("num_id");
            activity.payFail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
