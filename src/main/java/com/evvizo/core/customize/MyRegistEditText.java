package com.evvizo.core.customize;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The text input of the register and login forms.
 */
public class MyRegistEditText extends AppCompatEditText {

    public MyRegistEditText(Context context) {
        super(context);
    }

    public MyRegistEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRegistEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
