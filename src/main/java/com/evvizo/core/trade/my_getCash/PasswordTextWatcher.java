package com.evvizo.core.trade.my_getCash;

import android.text.Editable;

import com.evvizo.core.util.SimpleTextWatcher;

/**
 * Once six digits are typed, the popup shows its progress and the pay password is verified.
 */
public class PasswordTextWatcher extends SimpleTextWatcher {

    private final GetCashOneActivity activity;

    public PasswordTextWatcher(GetCashOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 6) {
            activity.handler.sendEmptyMessage(MainHandler.LOADING);
            try {
                activity.verifyPassword(s.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
