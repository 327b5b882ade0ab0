package com.evvizo.core.regular;

import android.text.Editable;

import com.evvizo.core.util.SimpleTextWatcher;

/**
 * A change of rate, days or amount clears the yield shown until it is calculated again.
 */
public class YieldTextWatcher extends SimpleTextWatcher {

    private final CalculateActivity activity;

    public YieldTextWatcher(CalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.rateLabel.setText("");
    }
}
