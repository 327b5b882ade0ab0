package com.evvizo.core.dayup;

import android.view.View;

/**
 * The close icon of the pay-password popup closes it.
 */
public class CloseKeyboardListener implements View.OnClickListener {

    private final MyDayUpActivity activity;

    public CloseKeyboardListener(MyDayUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payPopup.dismiss();
    }
}
