package com.evvizo.core.trade.purchase;

import android.view.View;

/**
 * The close icon of the pay-password popup closes it.
 */
public class CloseKeyboardClickListener implements View.OnClickListener {

    private final PurchaseFirstActivity activity;

    public CloseKeyboardClickListener(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
