package com.evvizo.core.trade.my_getCash;

import android.view.View;

/**
 * The close icon of the pay-password popup closes it.
 */
public class CloseKeyboardClickListener implements View.OnClickListener {

    private final GetCashOneActivity activity;

    public CloseKeyboardClickListener(GetCashOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
