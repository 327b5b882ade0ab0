package com.evvizo.core.bankCard;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it is set on.
 */
public class CancelClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public CancelClickListener(Object screen, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
