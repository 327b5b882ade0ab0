package com.evvizo.core.regular;

import android.view.View;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of User/verify_busspwd: a right password (non-zero status) creates the turn-out order;
 * a wrong one is cleared and the pad shows again.
 */
public class VerifyPasswordCallback extends RequestCallback {

    private final MyRegularActivity activity;

    public VerifyPasswordCallback(MyRegularActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 0) {
                activity.createTurnOutOrder();
                return;
            }
            ToastUtils.show(activity, json.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        retry();
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
        retry();
    }

    private void retry() {
        activity.payPasswordEdit.setText("");
        activity.loadingLayout.setVisibility(View.GONE);
        activity.keyboardParts.setVisibility(View.VISIBLE);
    }
}
