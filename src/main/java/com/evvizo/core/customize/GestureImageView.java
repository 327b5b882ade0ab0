package com.evvizo.core.customize;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A floating image the user can drag around. A touch that moved it is a drag, not a click:
 * isDragging tells the click listener which one just ended.
 */
public class GestureImageView extends AppCompatImageView {

    private final int touchSlop;
    private float lastX;
    private float lastY;
    private float movedBy;
    private boolean dragging;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                movedBy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                movedBy += Math.abs(dx) + Math.abs(dy);
                if (movedBy > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                }
                break;
            default:
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return super.onTouchEvent(event);
    }
}
