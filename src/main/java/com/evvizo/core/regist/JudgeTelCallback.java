package com.evvizo.core.regist;

import android.content.Intent;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.ui.activity.RegisterActivity;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of User/judge_tel: a registered number (is_register "1") goes to the login screen, which shows
 * the number kept as "mobile"; a new one goes to registration with the number.
 */
public class JudgeTelCallback extends RequestCallback {

    private final EntranceActivity activity;
    private final String tel;

    public JudgeTelCallback(EntranceActivity activity, String tel) {
        this.activity = activity;
        this.tel = tel;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            Intent intent;
            if ("1".equals(json.getJSONObject("data").optString("is_register"))) {
                PrefUtils.putString(activity, "mobile", tel);
                intent = new Intent(activity, LoginActivity.class);
            } else {
                intent = new Intent(activity, RegisterActivity.class);
                intent.putExtra("phone_number", tel);
            }
            intent.putExtra("flag", activity.flag);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(activity, "网络异常，请稍后再试");
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.dismiss();
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
