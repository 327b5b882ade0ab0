package com.evvizo.core.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the CannotCodeDialog.
 */
public class CannotCodeKeyListener implements DialogInterface.OnKeyListener {

    private final CannotCodeDialog dialog;

    public CannotCodeKeyListener(CannotCodeDialog dialog) {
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
