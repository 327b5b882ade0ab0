package com.evvizo.core.security;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of user/forget_password: shows the server's message and closes the screen once the
 * password is reset (status 1).
 */
public class ResetPasswordCallback extends RequestCallback {

    private final ForgotPasswdActivity activity;

    public ResetPasswordCallback(ForgotPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            ToastUtils.show(activity, json.optString("msg"));
            if (json.getInt("status") == 1) {
                activity.finish();
            }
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
