package com.evvizo.core.dayup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Once six digits are typed, the popup shows its progress and the trade password is verified.
 */
public class PasswordTextWatcher implements TextWatcher {

    private final MyDayUpActivity activity;

    public PasswordTextWatcher(MyDayUpActivity activity) {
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
