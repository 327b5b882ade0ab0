package com.evvizo.core.trade.my_getCash;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.security.tradepwd.SetTradePwdActivity;

/**
 * "Set now" in the no-trade-password dialog opens the trade-password setting.
 */
public class SetPasswordClickListener implements View.OnClickListener {

    private final GetCashOneActivity activity;

    public SetPasswordClickListener(GetCashOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setPasswordDialog.dismiss();
        activity.startActivityForResult(new Intent(activity, SetTradePwdActivity.class), GetCashOneActivity.REQUEST_SET_PASSWORD);
    }
}
