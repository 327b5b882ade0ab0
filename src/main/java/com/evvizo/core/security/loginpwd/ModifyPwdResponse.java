package com.evvizo.core.security.loginpwd;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of Yonghu/modify_password: shows the server's message and closes the screen once the
 * login password is changed (status 1).
 */
public class ModifyPwdResponse extends RequestCallback {

    private final ChangeLoginPwd activity;

    public ModifyPwdResponse(ChangeLoginPwd activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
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
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
