package com.evvizo.core.customize.GraphView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A graph of series over x and y: a grid, labels along the x axis (and the y axis unless they
 * are hidden), and the series drawn by the subclass inside the grid.
 */
public abstract class GraphView extends View {

    private final GraphViewStyle style = new GraphViewStyle();
    private final List<GraphViewSeries> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueFormatter formatter;
    private boolean showVerticalLabels = true;
    double minX;
    double maxX;
    double minY;
    double maxY;

    public GraphView(Context context, String title) {
        super(context);
    }

    public GraphViewStyle getGraphViewStyle() {
        return style;
    }

    public void addSeries(GraphViewSeries seriesData) {
        series.add(seriesData);
        invalidate();
    }

    public void setCustomLabelFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setShowVerticalLabels(boolean show) {
        showVerticalLabels = show;
    }

    protected abstract void drawSeries(Canvas canvas, GraphViewSeries series, RectF area);

    float toX(double x, RectF area) {
        return (float) (area.left + (x - minX) / (maxX - minX) * area.width());
    }

    float toY(double y, RectF area) {
        return (float) (area.bottom - (y - minY) / (maxY - minY) * area.height());
    }

    private String label(double value, boolean isValueX) {
        String text = formatter == null ? null : formatter.formatLabel(value, isValueX);
        return text != null ? text : String.format("%.2f", value);
    }

    private void findBounds() {
        minX = minY = Double.MAX_VALUE;
        maxX = maxY = -Double.MAX_VALUE;
        for (GraphViewSeries s : series) {
            for (DataPoint point : s.values) {
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
        }
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        if (maxY <= minY) {
            maxY = minY + 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (series.isEmpty()) {
            return;
        }
        findBounds();
        float labelHeight = style.horizontalLabelTextSize * 1.5f;
        float left = showVerticalLabels ? style.verticalLabelsWidth : 0;
        RectF area = new RectF(left, style.verticalLabelTextSize / 2, getWidth(), getHeight() - labelHeight);

        paint.setStrokeWidth(1);
        paint.setTextSize(style.verticalLabelTextSize);
        int rows = Math.max(2, style.numVerticalLabels);
        for (int i = 0; i < rows; i++) {
            float y = area.bottom - area.height() * i / (rows - 1);
            paint.setColor(style.gridColor);
            canvas.drawLine(area.left, y, area.right, y, paint);
            if (showVerticalLabels) {
                paint.setColor(style.verticalLabelColor);
                paint.setTextAlign(style.verticalLabelAlign);
                float x = style.verticalLabelAlign == Paint.Align.RIGHT ? left - style.labelPadding : 0;
                canvas.drawText(label(minY + (maxY - minY) * i / (rows - 1), false), x, y, paint);
            }
        }
        paint.setTextSize(style.horizontalLabelTextSize);
        int columns = Math.max(2, style.numHorizontalLabels);
        for (int i = 0; i < columns; i++) {
            float x = area.left + area.width() * i / (columns - 1);
            paint.setColor(style.gridColor);
            canvas.drawLine(x, area.top, x, area.bottom, paint);
            paint.setColor(style.horizontalLabelColor);
            paint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == columns - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(label(minX + (maxX - minX) * i / (columns - 1), true), x, getHeight() - labelHeight / 4, paint);
        }
        for (GraphViewSeries s : series) {
            drawSeries(canvas, s, area);
        }
    }

    /**
     * One point of a series.
     */
    public static class DataPoint {
        final double x;
        final double y;

        public DataPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }
}
