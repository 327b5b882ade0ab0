package com.evvizo.core.bankCard;

import android.text.Editable;

import com.evvizo.core.R;
import com.evvizo.core.util.SimpleTextWatcher;

/**
 * Makes the submit button usable once name, ID number and phone are all filled in.
 */
public class UserNameWatcher extends SimpleTextWatcher {

    private final BankCardInfoActivity activity;

    public UserNameWatcher(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = activity.userNameInput.length() > 0 && activity.idNumberInput.length() > 0
                && activity.phoneInput.length() > 0;
        activity.submitButton.setClickable(filled);
        activity.submitButton.setBackgroundResource(filled ? R.drawable.btn_blue_bg : R.drawable.btn_blue_light_bg);
    }
}
