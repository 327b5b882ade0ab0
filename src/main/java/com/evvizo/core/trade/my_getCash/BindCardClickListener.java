package com.evvizo.core.trade.my_getCash;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.ui.activity.BindCardActivity;

/**
 * "Bind now" in the no-card dialog opens the card binding.
 */
public class BindCardClickListener implements View.OnClickListener {

    private final GetCashOneActivity activity;

    public BindCardClickListener(GetCashOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindCardDialog.dismiss();
        activity.startActivityForResult(new Intent(activity, BindCardActivity.class), GetCashOneActivity.REQUEST_BIND_CARD);
    }
}
