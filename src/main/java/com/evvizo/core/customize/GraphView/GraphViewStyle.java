package com.evvizo.core.customize.GraphView;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Colours, sizes and label counts of a graph's grid and axes.
 */
public class GraphViewStyle {

    int gridColor = Color.LTGRAY;
    int horizontalLabelColor = Color.GRAY;
    int verticalLabelColor = Color.GRAY;
    int numHorizontalLabels = 5;
    int numVerticalLabels = 5;
    float horizontalLabelTextSize = 24;
    float verticalLabelTextSize = 24;
    Paint.Align verticalLabelAlign = Paint.Align.LEFT;
    int verticalLabelsWidth = 80;
    float labelPadding = 4;

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setHorizontalLabelColor(int color) {
        horizontalLabelColor = color;
    }

    public void setVerticalLabelColor(int color) {
        verticalLabelColor = color;
    }

    public void setNumHorizontalLabels(int count) {
        numHorizontalLabels = count;
    }

    public void setNumVerticalLabels(int count) {
        numVerticalLabels = count;
    }

    public void setHorizontalLabelTextSize(float size) {
        horizontalLabelTextSize = size;
    }

    public void setVerticalLabelTextSize(float size) {
        verticalLabelTextSize = size;
    }

    /** Both axes' label text size. */
    public void setTextSize(float size) {
        horizontalLabelTextSize = size;
        verticalLabelTextSize = size;
    }

    /** The gap between the vertical labels and the grid. */
    public void setLabelPadding(float padding) {
        labelPadding = padding;
    }

    public void setVerticalLabelAlign(Paint.Align align) {
        verticalLabelAlign = align;
    }

    public void setVerticalLabelsWidth(int width) {
        verticalLabelsWidth = width;
    }
}
