package com.evvizo.core.utils;

import android.content.Context;

/**
 * dp/sp to pixel conversion.
 */
public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
