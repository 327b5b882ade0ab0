/*
 * Draws a horizontal track with three circular markers and a date label under each, plus a partial
 * overlay line whose length follows a progress value in pixels. onMeasure fixes viewWidth and
 * viewHeight, which the drawing helpers use for all positions. updateData replaces the dates and
 * progress and schedules a redraw. onDraw paints in layers, so later shapes cover earlier ones:
 * full track, progress line, ticks, markers, then labels.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evvizo.core.util.CommonUtil;

public class MyWeekView extends View {

    /**
     * Set at the start of each onDraw; the draw helpers read it, so they may run only from within
     * onDraw.
     */
    private Canvas canvas;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewHeight;
    private Rect textBounds = new Rect();
    private String startDate = "2017-06-01";
    private String currentDate = "2017-06-01";
    private String endDate = "2017-06-07";
    /**
     * An x coordinate in pixels, not a fraction; the progress line ends 50 px before it.
     */
    private float progress;
    private Context context;
    private int defaultWidth;
    private int viewWidth;

    public MyWeekView(Context context) {
        super(context);
        this.context = context;
    }

    public MyWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * All three circles share the centre (x, viewHeight/2 - 20). The filled radius-20 circle
     * covers the inner half of the 5 px ring, leaving a thin outer ring around a radius-15 disc.
     */
    private void drawMarker(float x) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.parseColor("#0a72e1"));
        canvas.drawCircle(x, viewHeight / 2 - 20, 20, paint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(x, viewHeight / 2 - 20, 20, paint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#9ad8fd"));
        canvas.drawCircle(x, viewHeight / 2 - 20, 15, paint);
    }

    /**
     * Draws c short diagonal strokes 20 px apart starting at x = 53, each rising 20 px over 10 px
     * across; when c is zero or negative the loop does not run.
     */
    private void drawTicks(int c) {
        for (int i = 0; i < c; i++) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2);
            paint.setColor(Color.parseColor("#ffffff"));
            canvas.drawLine(53 + i * 20, viewHeight / 2 - 20 + 10, 53 + 10 + i
                    * 20, viewHeight / 2 - 10 - 20, paint);
        }
    }

    /**
     * Draws from x = 50 to endPosition - 50 on the marker centre line, and only when endPosition
     * exceeds 100; for endPosition 1080 the line spans 50 to 1030.
     */
    private void drawProgressLine(String color, float endPosition) {
        if (endPosition - 50 > 50) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(10);
            paint.setColor(Color.parseColor(color));
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(50, viewHeight / 2 - 20, endPosition - 50,
                    viewHeight / 2 - 20, paint);
        }

    }

    /**
     * Centres the text on position and then shifts it 10 px left; its baseline sits 5 px above the
     * bottom edge. With position 540 and text width 180, drawing starts at x = 440.
     */
    private void drawLabel(String label, int position) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#a7a7a7"));
        paint.setTextSize(35);
        // Measures all label.length() characters; an empty label gives empty bounds.
        paint.getTextBounds(label, 0, label.length(), textBounds);
        canvas.drawText(label, position - textBounds.width() / 2 - 10,
                viewHeight - 5, paint);
    }

    public void updateData(String startDate, String currentDate,
                           String endDate, float progress) {
        this.progress = progress;
        this.startDate = startDate;
        this.currentDate = currentDate;
        this.endDate = endDate;
        // postInvalidate queues a redraw rather than drawing now, so this can be called on every
        // animation frame, and from any thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;

        // Passing the full width draws the background track from 50 to viewWidth - 50.
        drawProgressLine("#9ad8fd", viewWidth);

        drawProgressLine("#0a72e1", progress);

        // One tick per 20 px of progress beyond 100; progress 500 gives 20 ticks, while progress
        // below 100 truncates to zero or a negative count, so no ticks are drawn.
        drawTicks((int) ((progress - 100) / 20));

        drawMarker(150);

        drawMarker(viewWidth / 2.0F);

        drawMarker(viewWidth - 150);

        drawLabel(startDate, 150);

        drawLabel(currentDate, viewWidth / 2);

        drawLabel(endDate, viewWidth - 150);
    }

    /**
     * The sizes are kept in fields because onDraw computes every position from viewWidth and
     * viewHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        defaultWidth = CommonUtil.getScreenWidth(context);

        // Only an exact height spec is honoured; any other mode uses 45 dp. Width follows the same
        // rule, falling back to CommonUtil.getScreenWidth.
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = CommonUtil.dipToPx(context, 45);
        }

        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            viewWidth = defaultWidth;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
