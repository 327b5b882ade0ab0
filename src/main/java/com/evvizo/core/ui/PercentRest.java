/*
 * A View that draws a horizontal pill-shaped progress bar: a rounded track in backgroundColor, a
 * fill in color whose length is percent/max of the width, and the text string centred on top. Each
 * setter stores its value and calls postInvalidate, which works from any thread, so the next
 * onDraw picks up the change.
 */
package com.evvizo.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.evvizo.core.utils.DensityUtils;

public class PercentRest extends View {

    private String text = "dd";
    /**
     * The two-argument constructor seeds these with the display size; onMeasure replaces each one
     * only when its spec is EXACTLY.
     */
    private int width , height ;
    /**
     * Measured on the scale set by max, so with max 100 a value of 25 fills a quarter of the
     * width.
     */
    private float percent = 0;
    private int max = 100;
    private String income;
    private String time;
    private int textSize;
    private int backgroundColor;
    private int color;
    private int textColor;
    private Paint paint;

    {
        backgroundColor = 0xFF545654;
        color = Color.parseColor("#00FF00");
        textColor = Color.parseColor("#ffffff");
        textSize = DensityUtils.dip2px(getContext(), 14.0F);
        time = "2016-03-04";
        income = "1.6842";
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public PercentRest(Context context) {
        super(context);
    }

    public PercentRest(Context context, AttributeSet attrs) {
        super(context, attrs);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

    }

    public PercentRest(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        }
        // With wrap_content or unspecified specs the view keeps the display size from the
        // two-argument constructor, or 0 from the other constructors.
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.reset();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2, height / 2, paint);

        paint.reset();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // A fill shorter than the height cannot use a rounded rect, so it becomes two arcs:
        // asin((height - fill) / height) gives the angle and 57.29577951308232 converts radians to
        // degrees. Example: width 300, height 30, percent 5 of 100 gives fill 15, ratio 0.5, angle
        // 30; the first arc in the 0..30 square starts at -120 and sweeps -120, and the second,
        // with its oval shifted to -16..14, starts at -60 and sweeps 120.
        if (percent / max * width < height) {
            canvas.drawArc(new RectF(0, 0, height, height), (float) (-90.0 - Math.asin((height - percent / max * width) / height) * 57.29577951308232), (float) (-180.0 + 2.0 * Math.asin((height - percent / max * width) / height)
                    * 57.29577951308232), false, paint);
            canvas.drawArc(new RectF(-(height - percent / max * width) - 1, 0, height - (height - percent / max * width) - 1, height),
                    (float) (-90.0 + Math.asin((height - percent / max * width) / height) * 57.29577951308232),
                    (float) (180.0 - Math.asin((height - percent / max * width) / height) * 2.0 * 57.29577951308232), false, paint);
        } else {
            // Otherwise the fill is a rounded rect; percent 50 of 100 on a 300-wide bar ends at x
            // 150.
            canvas.drawRoundRect(new RectF(0, 0, percent / max * width, height), height / 2, height / 2, paint);
        }

        paint.reset();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Subtracting the bounds' centre centres the glyphs themselves rather than the baseline;
        // this uses the laid-out getWidth and getHeight, not the width and height fields.
        int x = getWidth() / 2 - bounds.centerX();
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, x, y, paint);
    }

    public void reset(){
    }

    public void setmTime(String time){
        this.time = time;
        postInvalidate();
    }
    public void setmIncome(String income){
        this.income = income;
        postInvalidate();
    }

    public void setmTextColor(int textColor) {
        this.textColor = textColor;
        postInvalidate();
    }

    public void setmTextsize(int textSizeSp) {
        // The argument is passed through DensityUtils.sp2px before being stored, unlike the colour
        // setters, which store raw values.
        this.textSize = DensityUtils.sp2px(getContext(), textSizeSp);
        postInvalidate();
    }

    public void setmBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        postInvalidate();
    }

    public void setmColor(int color) {
        this.color = color;
        postInvalidate();
    }

    public void setmPercent(float percent) {
        this.percent = percent;
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setMax(int max) {
        // percent is a float, so percent / max in onDraw is float division.
        this.max = max;

        postInvalidate();
    }
}
