package com.evvizo.core.customize.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Nine points in a 3 x 3 grid that a finger joins into a gesture. When the finger lifts, the
 * listener gets the gesture as the numbers of the joined points (0 to 8, row by row) in the order
 * they were joined.
 */
public class GestureLockView extends View {

    public interface OnGestureListener {
        void onGestureFinished(String gesture);
    }

    private static final int NORMAL = Color.parseColor("#CCCCCC");
    private static final int CHOSEN = Color.parseColor("#0C72E3");
    private static final int WRONG = Color.parseColor("#EE5F50");

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> chosen = new ArrayList<>();
    private OnGestureListener listener;
    private float fingerX;
    private float fingerY;
    private boolean drawing;
    private boolean wrong;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(6);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the gesture just drawn in the warning colour until the next touch.
     */
    public void showWrong() {
        wrong = true;
        invalidate();
    }

    public void clearGesture() {
        chosen.clear();
        wrong = false;
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        return (getWidth() - cell() * 3) / 2 + cell() * (point % 3 + 0.5f);
    }

    private float centerY(int point) {
        return (getHeight() - cell() * 3) / 2 + cell() * (point / 3 + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearGesture();
                drawing = true;
                join();
                break;
            case MotionEvent.ACTION_MOVE:
                join();
                break;
            case MotionEvent.ACTION_UP:
                join();
                drawing = false;
                if (!chosen.isEmpty() && listener != null) {
                    StringBuilder gesture = new StringBuilder();
                    for (int point : chosen) {
                        gesture.append(point);
                    }
                    listener.onGestureFinished(gesture.toString());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Joins the point under the finger, once each.
     */
    private void join() {
        float radius = cell() / 3;
        for (int point = 0; point < 9; point++) {
            if (!chosen.contains(point)
                    && Math.hypot(fingerX - centerX(point), fingerY - centerY(point)) < radius) {
                chosen.add(point);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = wrong ? WRONG : CHOSEN;
        linePaint.setColor(color);
        for (int i = 1; i < chosen.size(); i++) {
            canvas.drawLine(centerX(chosen.get(i - 1)), centerY(chosen.get(i - 1)),
                    centerX(chosen.get(i)), centerY(chosen.get(i)), linePaint);
        }
        if (drawing && !chosen.isEmpty()) {
            int last = chosen.get(chosen.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
        for (int point = 0; point < 9; point++) {
            dotPaint.setColor(chosen.contains(point) ? color : NORMAL);
            canvas.drawCircle(centerX(point), centerY(point), cell() / 6, dotPaint);
        }
    }
}
