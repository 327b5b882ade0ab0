package com.zenbevio.secure.paysetup;

import android.text.Editable;

import com.zenbevio.secure.util.CardNumberFormatter;
import com.zenbevio.secure.util.FormattedText;
import com.zenbevio.secure.util.TextChangeAdapter;

/**
 * Formats card number input as it is typed.
 */
class CardNumberWatcher2 extends TextChangeAdapter {

    final PayMainActivity payActivity;

    CardNumberWatcher2(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher is removed during setText; otherwise the rewrite would call it again without
        // end.
        payActivity.cardNoInput.removeTextChangedListener(this);
        FormattedText formatted = new FormattedText(editable.toString(),
                payActivity.cardNoInput.getSelectionStart());
        CardNumberFormatter.format(formatted);
        payActivity.cardNoInput.setText(formatted.text);
        payActivity.cardNoInput.setSelection(formatted.cursor);
        payActivity.cardNoInput.addTextChangedListener(this);
        // The display is updated after the listener is re-added, using the formatted text.
        payActivity.updateCardDisplay();
    }
}
