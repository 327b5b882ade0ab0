package com.evvizo.core.ui;

import android.view.View;

/**
 * The cancel button closes the CannotCodeDialog.
 */
public class CannotCodeClickListener implements View.OnClickListener {

    private final CannotCodeDialog dialog;

    public CannotCodeClickListener(CannotCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
