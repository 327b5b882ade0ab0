package com.zenbevio.secure.paysetup;

import android.text.Editable;

import com.zenbevio.secure.util.TextChangeAdapter;

/**
 * Tracks input length changes on the SMS code field.
 */
class InputLengthWatcher extends TextChangeAdapter {

    final PayMainActivity payActivity;

    InputLengthWatcher(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a non-empty SMS code posts message 2, so clearing the field does not refresh the
        // SMS state.
        if (payActivity.smsCodeInput.length() > 0) {
            payActivity.handler.obtainMessage(2).sendToTarget();
        }
    }
}
