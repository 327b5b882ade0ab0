package com.evvizo.core.security.tradepwd;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the "passwords differ" notice has slid in, the confirmation field is cleared for another
 * try and the notice hides again.
 */
public class NoticeAnimationListener implements Animation.AnimationListener {

    private final FrgChgTradePwd_3 fragment;

    public NoticeAnimationListener(FrgChgTradePwd_3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.pwdInput.setText("");
        fragment.noticeBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.noticeBtn.clearAnimation();
                fragment.noticeBtn.setVisibility(View.GONE);
            }
        }, 1500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
