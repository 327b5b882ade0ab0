package com.zenbevio.secure.resource;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Background of a dialog's main button: orange, darker while pressed; white text.
 */
public class NegativeButtonStyle extends StateListDrawable {
    public NegativeButtonStyle(Context context) {
        addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(0xa3, 0x38, 0x00)));
        addState(new int[0], new ColorDrawable(Color.rgb(0xd8, 0x4a, 0x00)));
    }
}
