package com.evvizo.core.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container of the register page's step panels.
 */
public class RegisterViewGroup extends FrameLayout {

    public RegisterViewGroup(Context context) {
        super(context);
    }

    public RegisterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
