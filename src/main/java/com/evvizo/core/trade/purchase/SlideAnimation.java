package com.evvizo.core.trade.purchase;

import android.app.Activity;

import com.evvizo.core.R;

/**
 * The slide a purchase screen plays when it opens or leaves another screen.
 */
public class SlideAnimation {

    public static void setEnterAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public static void setExitAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
