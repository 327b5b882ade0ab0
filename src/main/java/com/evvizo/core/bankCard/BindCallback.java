package com.evvizo.core.bankCard;

import android.content.Intent;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Yeepay/bindcardRequest: on status 1 the verify-code step opens with the phone and
 * the request id; otherwise the server's message is shown.
 */
public class BindCallback extends RequestCallback {

    private final BankCardInfoActivity activity;
    private final String phone;

    public BindCallback(BankCardInfoActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                Intent intent = new Intent(activity, VerifyCodeActivity.class);
                intent.putExtra("user_tel", phone);
                intent.putExtra("requestid", json.getJSONObject("data").getString("requestid"));
                intent.putExtra("cityCode", activity.getIntent().getStringExtra("cityCode"));
                activity.startActivity(intent);
            } else {
                ToastUtils.show(activity, json.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
