package com.evvizo.core.trade.purchase;

import android.text.Editable;
import android.view.View;

import com.evvizo.core.R;
import com.evvizo.core.util.SimpleTextWatcher;

/**
 * The turn-in button is usable only while an amount is typed; typing hides the over-limit note.
 */
public class AmountTextWatcher extends SimpleTextWatcher {

    private final PurchaseFirstActivity activity;

    public AmountTextWatcher(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = s.toString().trim().length() > 0;
        activity.submitButton.setClickable(filled);
        activity.submitButton.setBackgroundResource(filled ? R.drawable.btn_blue_bg : R.drawable.btn_blue_light_bg);
        activity.outOfLimitText.setVisibility(View.GONE);
    }
}
