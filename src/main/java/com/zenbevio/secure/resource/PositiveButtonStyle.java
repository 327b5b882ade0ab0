package com.zenbevio.secure.resource;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Background of a dialog's plain button: light grey, darker while pressed; dark text.
 */
public class PositiveButtonStyle extends StateListDrawable {
    public PositiveButtonStyle(Context context) {
        addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(0xcc, 0xcc, 0xcc)));
        addState(new int[0], new ColorDrawable(Color.rgb(0xee, 0xee, 0xee)));
    }
}
