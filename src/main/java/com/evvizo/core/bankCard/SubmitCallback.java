package com.evvizo.core.bankCard;

import android.content.Intent;

import com.evvizo.core.security.MyBankCardActivity;
import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Yeepay/bindcardChecksms: on status 1 the card is bound and the card screen opens;
 * otherwise the server's message is shown.
 */
public class SubmitCallback extends RequestCallback {

    private final VerifyCodeActivity activity;

    public SubmitCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            ToastUtils.show(activity, json.optString("msg"));
            if (json.getInt("status") == 1) {
                activity.startActivity(new Intent(activity, MyBankCardActivity.class));
                activity.finish();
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
