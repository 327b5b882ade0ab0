package com.zenbevio.secure.paysetup;

import android.text.Editable;

import com.zenbevio.secure.util.CardNumberFormatter;
import com.zenbevio.secure.util.FormattedText;
import com.zenbevio.secure.util.InputUtils;
import com.zenbevio.secure.util.TextChangeAdapter;

/**
 * Formats phone number input and auto-advances to the next field.
 */
class PhoneNumberWatcher extends TextChangeAdapter {

    final PayMainActivity payActivity;

    PhoneNumberWatcher(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher is detached during the rewrite so setText does not call it again.
        payActivity.phoneInput.removeTextChangedListener(this);
        FormattedText formatted = new FormattedText(editable.toString(),
                payActivity.phoneInput.getSelectionStart());
        CardNumberFormatter.formatPhone(formatted);
        payActivity.phoneInput.setText(formatted.text);
        payActivity.phoneInput.setSelection(formatted.cursor);
        payActivity.phoneInput.addTextChangedListener(this);

        // At length 13 focus moves by step: expiry if step 5 is done, CVV if step 1 is done, else
        // the SMS code.
        if (!InputUtils.isEmpty(editable.toString()) && editable.length() == 13) {
            if (payActivity.isStepDone(5)) {
                payActivity.focusField(payActivity.expiryInput);
            } else if (payActivity.isStepDone(1)) {
                payActivity.focusField(payActivity.cvvInput);
            } else {
                payActivity.focusField(payActivity.smsCodeInput);
            }
        }

        payActivity.handler.obtainMessage(1).sendToTarget();
    }
}
