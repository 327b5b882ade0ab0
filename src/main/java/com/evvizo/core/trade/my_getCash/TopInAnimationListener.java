package com.evvizo.core.trade.my_getCash;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

/**
 * When the notice has slid in, it shows for a moment and hides again.
 */
public class TopInAnimationListener implements Animation.AnimationListener {

    private final Button notice;

    public TopInAnimationListener(Object screen, Button notice) {
        this.notice = notice;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        notice.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        notice.postDelayed(new Runnable() {
            @Override
            public void run() {
                notice.clearAnimation();
                notice.setVisibility(View.GONE);
            }
        }, 1500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
