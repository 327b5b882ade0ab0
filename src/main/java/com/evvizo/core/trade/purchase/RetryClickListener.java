package com.evvizo.core.trade.purchase;

import android.view.View;

import com.evvizo.core.ui.ConfirmDialog;

/**
 * "Retry" in the network-error dialog tries to open the limit note again.
 */
public class RetryClickListener implements View.OnClickListener {

    private final PurchaseFirstActivity activity;
    private final ConfirmDialog dialog;

    public RetryClickListener(PurchaseFirstActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openLimitNote();
    }
}
