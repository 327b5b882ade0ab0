package com.evvizo.core.regular;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The progress text of a held regular product (days held of the term).
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
