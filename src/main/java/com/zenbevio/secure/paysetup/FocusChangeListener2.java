package com.zenbevio.secure.paysetup;

import android.view.View;

/**
 * Validates fields on focus change.
 */
class FocusChangeListener2 implements View.OnFocusChangeListener {

    final PayMainActivity payActivity;

    FocusChangeListener2(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Runs on both gaining and losing focus.
        payActivity.validateFields();
    }
}
