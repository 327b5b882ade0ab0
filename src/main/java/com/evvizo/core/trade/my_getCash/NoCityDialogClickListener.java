package com.evvizo.core.trade.my_getCash;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.ui.ConfirmDialog;

/**
 * "Fill in now" in the no-city dialog opens the city form (request 155).
 */
public class NoCityDialogClickListener implements View.OnClickListener {

    private final GetCashOneActivity activity;
    private final ConfirmDialog dialog;

    public NoCityDialogClickListener(GetCashOneActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivityForResult(new Intent(activity, CityAddActivity.class), 155);
    }
}
