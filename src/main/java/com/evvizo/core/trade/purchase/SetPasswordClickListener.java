package com.evvizo.core.trade.purchase;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.security.tradepwd.SetTradePwdActivity;

/**
 * "Set now" in the no-trade-password dialog opens the trade-password setting.
 */
public class SetPasswordClickListener implements View.OnClickListener {

    private final PurchaseFirstActivity activity;

    public SetPasswordClickListener(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setPasswordDialog.dismiss();
        activity.startActivity(new Intent(activity, SetTradePwdActivity.class));
    }
}
