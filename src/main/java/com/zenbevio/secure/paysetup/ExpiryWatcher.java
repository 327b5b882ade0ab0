package com.zenbevio.secure.paysetup;

import android.text.Editable;

import com.zenbevio.secure.util.InputUtils;
import com.zenbevio.secure.util.TextChangeAdapter;

/**
 * Moves focus on once three characters are entered.
 */
class ExpiryWatcher extends TextChangeAdapter {

    final PayMainActivity payActivity;

    ExpiryWatcher(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // At three characters, step 6 validates in place; otherwise focus moves to the phone
        // field.
        if (!InputUtils.isEmpty(editable.toString()) && editable.length() == 3) {
            if (payActivity.isStepDone(6)) {
                payActivity.validateFields();
            } else {
                payActivity.focusField(payActivity.phoneInput);
            }
        }

        payActivity.handler.obtainMessage(1).sendToTarget();
    }
}
