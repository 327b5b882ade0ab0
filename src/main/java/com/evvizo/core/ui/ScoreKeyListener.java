package com.evvizo.core.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the ScoreDialog.
 */
public class ScoreKeyListener implements DialogInterface.OnKeyListener {

    private final ScoreDialog dialog;

    public ScoreKeyListener(ScoreDialog dialog) {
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
