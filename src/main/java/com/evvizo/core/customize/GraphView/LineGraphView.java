package com.evvizo.core.customize.GraphView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Draws each series as a line through its points, optionally with the area under the line
 * filled in the background colour and a dot on each point.
 */
public class LineGraphView extends GraphView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBackground;
    private int backgroundColor;
    private float dataPointsRadius = 10;

    public LineGraphView(Context context, String title) {
        super(context, title);
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    /**
     * The colour of the area under the lines; the view itself stays transparent.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setDataPointsRadius(float radius) {
        dataPointsRadius = radius;
    }

    @Override
    protected void drawSeries(Canvas canvas, GraphViewSeries series, RectF area) {
        GraphView.DataPoint[] points = series.values;
        if (points.length == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < points.length; i++) {
            float x = toX(points[i].x, area);
            float y = toY(points[i].y, area);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (drawBackground) {
            Path fill = new Path(line);
            fill.lineTo(toX(points[points.length - 1].x, area), area.bottom);
            fill.lineTo(toX(points[0].x, area), area.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(series.style.color);
        paint.setStrokeWidth(series.style.thickness);
        canvas.drawPath(line, paint);
        if (dataPointsRadius > 0) {
            paint.setStyle(Paint.Style.FILL);
            for (GraphView.DataPoint point : points) {
                canvas.drawCircle(toX(point.x, area), toY(point.y, area), dataPointsRadius, paint);
            }
        }
    }
}
