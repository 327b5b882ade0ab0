package com.evvizo.core.trade.my_getCash;

import android.view.View;

import com.evvizo.core.ui.ConfirmDialog;

/**
 * "Retry" in the network-error dialog tries to open the turn-out explanation again.
 */
public class RetryClickListener implements View.OnClickListener {

    private final GetCashOneActivity activity;
    private final ConfirmDialog dialog;

    public RetryClickListener(GetCashOneActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.checkNetAndOpenIntroduce();
    }
}
