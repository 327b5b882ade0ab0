package com.zenbevio.secure.paysetup;

import android.text.Editable;
import android.view.View;

import com.zenbevio.secure.util.FormattedText;
import com.zenbevio.secure.util.InputUtils;
import com.zenbevio.secure.util.TextChangeAdapter;

/**
 * Formats ID card input and auto-advances to the next field.
 */
class IdCardWatcher extends TextChangeAdapter {

    final PayMainActivity payActivity;

    IdCardWatcher(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        FormattedText formatted = new FormattedText(editable.toString(),
                payActivity.idCardInput.getSelectionStart());

        // A lowercase x before 18 characters is removed. The cursor is set from the length before
        // removal minus one.
        if (!InputUtils.isEmpty(formatted.text) && formatted.text.contains("x") && formatted.text.length() < 18) {
            payActivity.idCardInput.setText(formatted.text.replaceAll("x", ""));
            payActivity.idCardInput.setSelection(formatted.text.length() - 1);
        }
        // At exactly 18 characters an uppercase X is lowercased.
        if (!InputUtils.isEmpty(formatted.text) && formatted.text.contains("X") && formatted.text.length() == 18) {
            payActivity.idCardInput.setText(formatted.text.replace("X", "x"));
            payActivity.idCardInput.setSelection(formatted.cursor);
        }
        // A full 18-character entry in the focused field moves on to the date, then the expiry,
        // else the phone field.
        if (payActivity.idCardInput.isFocused()
                && !InputUtils.isEmpty(formatted.text) && formatted.text.length() == 18) {
            if (payActivity.dateRow.getVisibility() == View.VISIBLE && !payActivity.isStepDone(6)) {
                payActivity.focusField(payActivity.dateText);
            } else if (payActivity.expiryRow.getVisibility() == View.VISIBLE && !payActivity.isStepDone(6)) {
                payActivity.focusField(payActivity.expiryInput);
            } else {
                payActivity.focusField(payActivity.phoneInput);
            }
        }

        payActivity.handler.obtainMessage(1).sendToTarget();
    }
}
