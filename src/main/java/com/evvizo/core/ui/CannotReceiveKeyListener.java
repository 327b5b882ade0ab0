package com.evvizo.core.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the CannotReceiveTextDialog.
 */
public class CannotReceiveKeyListener implements DialogInterface.OnKeyListener {

    private final CannotReceiveTextDialog dialog;

    public CannotReceiveKeyListener(CannotReceiveTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismissDialog();
            return true;
        }
        return false;
    }
}
