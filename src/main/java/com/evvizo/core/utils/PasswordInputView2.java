package com.evvizo.core.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * A six-digit password field drawn as six boxes, a dot in each box that holds a digit.
 */
public class PasswordInputView2 extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) LENGTH;
        float height = getHeight();
        canvas.drawColor(Color.WHITE);
        int count = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, height - 1, borderPaint);
            if (i < count) {
                canvas.drawCircle(i * cell + cell / 2, height / 2, Math.min(cell, height) / 8, dotPaint);
            }
        }
    }
}
