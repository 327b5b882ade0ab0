package com.evvizo.core.regular;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A change of rate, days or amount clears the yield shown until it is calculated again.
 */
public class YieldTextWatcher implements TextWatcher {

    private final CalculateActivity activity;

    public YieldTextWatcher(CalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.rateLabel.setText("");
    }
}
