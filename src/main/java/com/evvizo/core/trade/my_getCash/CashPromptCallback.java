package com.evvizo.core.trade.my_getCash;

import android.view.View;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of hb/tx_cash_prompt: the turn-out's prompt is shown; confirming it asks for the pay
 * password.
 */
public class CashPromptCallback extends RequestCallback {

    private final GetCashOneActivity activity;

    public CashPromptCallback(GetCashOneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
                return;
            }
            final ConfirmDialog dialog = new ConfirmDialog(activity, json.getJSONObject("data").getString("prompt"));
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    activity.showPasswordPopup();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
