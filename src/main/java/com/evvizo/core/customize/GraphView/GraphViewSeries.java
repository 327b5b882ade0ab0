package com.evvizo.core.customize.GraphView;

/**
 * One line of a graph: its points, in order of x, and how it is drawn.
 */
public class GraphViewSeries {

    final String description;
    final SeriesStyle style;
    final GraphView.DataPoint[] values;

    public GraphViewSeries(String description, SeriesStyle style, GraphView.DataPoint[] values) {
        this.description = description;
        this.style = style;
        this.values = values;
    }

    public static class SeriesStyle {
        final int color;
        final int thickness;

        public SeriesStyle(int color, int thickness) {
            this.color = color;
            this.thickness = thickness;
        }
    }
}
