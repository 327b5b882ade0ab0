package com.evvizo.core.bankCard;

import android.app.Activity;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of an SMS code request: a refusal (status other than 1) shows the server's message.
 */
public class SendCodeCallback extends RequestCallback {

    private final Activity activity;

    public SendCodeCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "验证码发送失败，请稍后重试");
    }
}
