package com.evvizo.core.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round countdown of the SMS code: an arc of the given angle (360 is full) around the
 * seconds that are left.
 */
public class RoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweepAngle;
    private String text = "";

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#D9D9D9"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.parseColor("#0C72E3"));
        textPaint.setColor(Color.parseColor("#0C72E3"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float sweepAngle, String text) {
        this.sweepAngle = sweepAngle;
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(size / 3);
        oval.set(stroke, stroke, size - stroke, size - stroke);
        canvas.drawOval(oval, ringPaint);
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
        float baseline = size / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(text, size / 2, baseline, textPaint);
    }
}
