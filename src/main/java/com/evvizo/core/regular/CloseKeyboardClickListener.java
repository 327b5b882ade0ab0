package com.evvizo.core.regular;

import android.view.View;

/**
 * The close icon of the pay-password popup closes it.
 */
public class CloseKeyboardClickListener implements View.OnClickListener {

    private final MyRegularActivity activity;

    public CloseKeyboardClickListener(MyRegularActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payPopup.dismiss();
    }
}
