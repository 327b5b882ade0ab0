package com.evvizo.core.trade.purchase;

import android.view.View;

import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of User/verify_busspwd for a turn-in: a right password closes the popup and pays by
 * the bound card; a wrong one is cleared for another try.
 */
public class VerifyBusinessPasswordCallback extends RequestCallback {

    private final PurchaseFirstActivity activity;

    public VerifyBusinessPasswordCallback(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.popupWindow.dismiss();
                activity.bindCardPay();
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
        activity.dismiss();
        ToastUtils.show(activity, "网络异常，请稍后再试");
        retry();
    }

    private void retry() {
        activity.passwordEdit.setText("");
        activity.loadingPage.setVisibility(View.GONE);
        activity.keyboardParts.setVisibility(View.VISIBLE);
    }
}
