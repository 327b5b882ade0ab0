package com.evvizo.core.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the six-digit SMS code typed on the keypad dialog, one digit per box.
 */
public class PhoneMessageView extends View {

    private static final int LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public PhoneMessageView(Context context) {
        this(context, null);
    }

    public PhoneMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.parseColor("#D9D9D9"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float boxWidth = (float) getWidth() / LENGTH;
        float height = getHeight();
        textPaint.setTextSize(height / 2);
        float baseline = height / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < LENGTH; i++) {
            float left = boxWidth * i;
            canvas.drawRect(left + 4, 1, left + boxWidth - 4, height - 1, boxPaint);
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), left + boxWidth / 2, baseline, textPaint);
            }
        }
    }
}
