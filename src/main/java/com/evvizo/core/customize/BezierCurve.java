package com.evvizo.core.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The register page's step indicator: a line along the bottom with a curved bump drawn at the position
 * last set (the caller animates it by setting each step). The position runs on a scale of 0 to 24
 * across the width.
 */
public class BezierCurve extends View {

    private static final float SCALE = 24f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float position = 2;

    public BezierCurve(Context context) {
        this(context, null);
    }

    public BezierCurve(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#0C72E3"));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setProgrelss(float position, float step, boolean backward) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float peakX = width * position / SCALE;
        float halfBump = width / SCALE * 2;
        path.reset();
        path.moveTo(0, height);
        path.lineTo(peakX - halfBump, height);
        path.cubicTo(peakX - halfBump / 2, height, peakX - halfBump / 2, 0, peakX, 0);
        path.cubicTo(peakX + halfBump / 2, 0, peakX + halfBump / 2, height, peakX + halfBump, height);
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
