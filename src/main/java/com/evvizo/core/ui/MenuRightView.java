/*
 * A DrawerLayout that notes the X coordinate of each touch-down in touchDownX and then hands every
 * event, the down included, to DrawerLayout's own dispatch unchanged, so drawer behaviour stays
 * the stock one.
 */
package com.evvizo.core.ui;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MenuRightView extends DrawerLayout {


    private float touchDownX;


    public MenuRightView(Context context) {
        super(context);
    }

    public MenuRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MenuRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected; move, up and cancel events pass straight through.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }




}
