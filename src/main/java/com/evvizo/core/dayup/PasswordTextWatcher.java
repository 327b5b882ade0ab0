package com.evvizo.core.dayup;

import android.text.Editable;
import android.view.View;

import com.evvizo.core.util.SimpleTextWatcher;

/**
 * Once six digits are typed, the popup shows its progress and the trade password is verified.
 */
public class PasswordTextWatcher extends SimpleTextWatcher {

    private final MyDayUpActivity activity;

    public PasswordTextWatcher(MyDayUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 6) {
            activity.keyboardLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.VISIBLE);
            try {
                activity.verifyTradePassword(s.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
