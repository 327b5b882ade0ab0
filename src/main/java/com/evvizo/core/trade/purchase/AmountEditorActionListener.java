package com.evvizo.core.trade.purchase;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * "Done" on the keyboard submits the typed amount, as the turn-in button does.
 */
public class AmountEditorActionListener implements TextView.OnEditorActionListener {

    private final PurchaseFirstActivity activity;

    public AmountEditorActionListener(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && activity.submitButton.isClickable()) {
            activity.submitButton.performClick();
            return true;
        }
        return false;
    }
}
