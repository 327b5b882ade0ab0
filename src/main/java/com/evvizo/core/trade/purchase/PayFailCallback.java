package com.evvizo.core.trade.purchase;

import com.evvizo.core.pay.BaseHelper;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Lianlianpay/pay_fail: the signed pay order for the bank payment is built and handed
 * to the payment SDK, whose result PurchaseFirstActivity gives its result handler.
 */
public class PayFailCallback extends RequestCallback {

    private final PurchaseFirstActivity activity;

    public PayFailCallback(PurchaseFirstActivity activity) {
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
            JSONObject d = json.getJSONObject("data");
            BaseHelper.pay(activity, activity.buildPayOrder(
                    d.getString("busi_partner"), d.getString("name_goods"), d.getString("notify_url"),
                    d.getString("sign_type"), d.getString("valid_order"), d.getString("user_id"), d.getString("id_no"),
                    d.getString("acct_name"), d.getString("money_order"), d.getString("card_no"), d.getString("no_agree"),
                    d.getString("oid_partner"), d.getString("sign"), d.getString("no_order"), d.getString("dt_order"), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
