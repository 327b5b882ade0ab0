package com.evvizo.core.trade.my_getCash;

import android.text.Editable;

import com.evvizo.core.R;
import com.evvizo.core.util.SimpleTextWatcher;

/**
 * The turn-out button is usable only while an amount is typed.
 */
public class AmountTextWatcher extends SimpleTextWatcher {

    private final GetCashOneActivity activity;

    public AmountTextWatcher(GetCashOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = s.toString().trim().length() > 0;
        activity.submitButton.setClickable(filled);
        activity.submitButton.setBackgroundResource(filled ? R.drawable.btn_blue_bg : R.drawable.btn_blue_light_bg);
    }
}
