package com.evvizo.core.bankCard;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvizo.core.R;

/**
 * Makes the submit button usable once name, ID number and phone are all filled in.
 */
public class UserNameWatcher implements TextWatcher {

    private final BankCardInfoActivity activity;

    public UserNameWatcher(BankCardInfoActivity activity) {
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
        boolean filled = activity.userNameInput.length() > 0 && activity.idNumberInput.length() > 0
                && activity.phoneInput.length() > 0;
        activity.submitButton.setClickable(filled);
        activity.submitButton.setBackgroundResource(filled ? R.drawable.btn_blue_bg : R.drawable.btn_blue_light_bg);
    }
}
