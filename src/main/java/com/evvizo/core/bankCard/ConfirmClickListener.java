package com.evvizo.core.bankCard;

import android.view.View;

import com.evvizo.core.ui.ConfirmDialog;

/**
 * Confirms the card data: closes the dialog and submits the binding.
 */
public class ConfirmClickListener implements View.OnClickListener {

    private final BankCardInfoActivity activity;
    private final ConfirmDialog dialog;

    public ConfirmClickListener(BankCardInfoActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            activity.submitBindCard(activity.userName, activity.idNumber, activity.phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
