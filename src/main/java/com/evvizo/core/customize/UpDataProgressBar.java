package com.evvizo.core.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal bar of the update download, set in percent.
 */
public class UpDataProgressBar extends ProgressBar {

    public UpDataProgressBar(Context context) {
        this(context, null);
    }

    public UpDataProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setPersent(int percent) {
        setProgress(percent);
    }
}
