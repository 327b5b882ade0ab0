package com.evvizo.core.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.evvizo.core.customize.DealPasswordView;

/**
 * The old trade-password screens' name for the six-box password field.
 */
public class PasswordInputView2 extends DealPasswordView {

    public PasswordInputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
