package com.evvizo.core.security.tradepwd;

import android.text.Editable;
import android.widget.Button;

import com.evvizo.core.R;
import com.evvizo.core.util.SimpleTextWatcher;

/**
 * A six-digit trade-password field: its step's button is usable only once six digits are in.
 */
public class SetPwdWatcher extends SimpleTextWatcher {

    private final Button button;

    public SetPwdWatcher(FrgSetTradePwd_1 fragment) {
        this(fragment.nextButton);
    }

    public SetPwdWatcher(FrgSetTradePwd_2 fragment) {
        this(fragment.confirmButton);
    }

    public SetPwdWatcher(FrgChgTradePwd_1 fragment) {
        this(fragment.nextBtn);
    }

    public SetPwdWatcher(FrgChgTradePwd_2 fragment) {
        this(fragment.nextBtn);
    }

    public SetPwdWatcher(FrgChgTradePwd_3 fragment) {
        this(fragment.sureBtn);
    }

    public SetPwdWatcher(FrgFindTradePwd_3 fragment) {
        this(fragment.nextButton);
    }

    public SetPwdWatcher(FrgFindTradePwd_4 fragment) {
        this(fragment.confirmButton);
    }

    private SetPwdWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean full = s.length() == 6;
        button.setClickable(full);
        button.setBackgroundResource(full ? R.drawable.btn_bg_select : R.drawable.btn_blue_light_bg);
    }
}
