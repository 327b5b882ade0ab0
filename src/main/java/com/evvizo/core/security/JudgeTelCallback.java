package com.evvizo.core.security;

import android.content.Intent;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of User/judge_tel for a forgotten password: a registered number (is_register "1") goes
 * on to the reset step with the phone; an unknown one is told so.
 */
public class JudgeTelCallback extends RequestCallback {

    private final ForgotPwd1Activity activity;

    public JudgeTelCallback(ForgotPwd1Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.loadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if ("1".equals(json.getJSONObject("data").optString("is_register"))) {
                Intent intent = new Intent(activity, ForgotPasswdActivity.class);
                intent.putExtra("phone", activity.telEdit.getText().toString().trim());
                activity.startActivity(intent);
                activity.finish();
            } else {
                ToastUtils.show(activity, "该手机号尚未注册");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
