package com.zenbevio.secure.paysetup;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbevio.secure.util.TextChangeAdapter;

/**
 * Navigates to the next field when text changes.
 */
class NextFieldWatcher extends TextChangeAdapter {

    final PayMainActivity payActivity;

    NextFieldWatcher(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Focus order: SMS code if the expiry row shows and step 6 is done, expiry if it only
        // shows, else phone.
        if (payActivity.expiryRow.getVisibility() == View.VISIBLE && payActivity.isStepDone(6)) {
            payActivity.focusField(payActivity.smsCodeInput);
        } else if (payActivity.expiryRow.getVisibility() == View.VISIBLE) {
            payActivity.focusField(payActivity.expiryInput);
        } else {
            payActivity.focusField(payActivity.phoneInput);
        }

        InputMethodManager imm = (InputMethodManager) payActivity.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 2 is InputMethodManager.HIDE_NOT_ALWAYS, passed as the hide flags.
        imm.toggleSoftInput(0, 2);
    }
}
