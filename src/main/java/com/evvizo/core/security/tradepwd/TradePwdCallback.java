package com.evvizo.core.security.tradepwd;

import android.app.Activity;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of a trade-password step: closes the step's loading dialog, shows the server's message
 * when refused, and goes on (onPassed) when accepted (status 1).
 */
abstract class TradePwdCallback extends RequestCallback {

    private final Activity activity;
    private final LoadingDialog loadingDialog;

    TradePwdCallback(Activity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    abstract void onPassed(JSONObject json) throws Exception;

    @Override
    protected void onSuccess(String response) {
        loadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                onPassed(json);
            } else {
                ToastUtils.show(activity, json.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        loadingDialog.dismiss();
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
