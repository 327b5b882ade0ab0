/*
 * A ViewPager whose swiping can be switched off with setNoScroll. When noScroll is true, both
 * touch entry points return false, so drags never change the page. Pages can still be changed in
 * code with setCurrentItem, and the single-argument form always switches without a smooth scroll.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不可左右滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager{


    /**
     * False by default, so the pager swipes normally until setNoScroll(true) is called.
     */
    private boolean noScroll = false;
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 当手指按下的时候
                break;
            }
        }
        // Returning false ignores the gesture, so the pager neither scrolls nor consumes the
        // event.
        if (!noScroll)
            return super.onTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views still receive touches while paging is disabled.
        if (!noScroll)
            return super.onInterceptTouchEvent(ev);
        else
            return false;

    }

    public void setNoScroll(boolean noScroll)
    {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false, so this overload jumps to the page with no scroll
        // animation.
        super.setCurrentItem(item, false);
    }
}
