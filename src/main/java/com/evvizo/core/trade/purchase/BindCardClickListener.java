package com.evvizo.core.trade.purchase;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.ui.activity.BindCardActivity;

/**
 * "Bind now" in the no-card dialog opens the card binding.
 */
public class BindCardClickListener implements View.OnClickListener {

    private final PurchaseFirstActivity activity;

    public BindCardClickListener(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindCardDialog.dismiss();
        activity.startActivity(new Intent(activity, BindCardActivity.class));
    }
}
