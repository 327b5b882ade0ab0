package com.evvizo.core.ui;

import android.view.View;

/**
 * The cancel button closes the CannotReceiveTextDialog.
 */
public class CannotReceiveClickListener implements View.OnClickListener {

    private final CannotReceiveTextDialog dialog;

    public CannotReceiveClickListener(CannotReceiveTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
