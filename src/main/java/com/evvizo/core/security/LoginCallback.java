package com.evvizo.core.security;

import android.view.View;

import com.evvizo.core.R;
import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of User/login when the password is asked again: a right one turns the gesture lock off.
 */
public class LoginCallback extends RequestCallback {

    private final SecurityCenterActivity activity;

    public LoginCallback(SecurityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.lockPatternUtils.clearLockData();
                SecurityCenterActivity.gestureToggleImage.setImageResource(R.drawable.an_off);
                activity.gestureToggleRow.setVisibility(View.GONE);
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
