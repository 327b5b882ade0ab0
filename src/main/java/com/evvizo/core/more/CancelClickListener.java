package com.evvizo.core.more;

import android.view.View;

import com.evvizo.core.ui.ScoreDialog;

/**
 * Cancel in the score dialog closes it.
 */
public class CancelClickListener implements View.OnClickListener {

    private final ScoreDialog dialog;

    public CancelClickListener(MoreActivity activity, ScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
