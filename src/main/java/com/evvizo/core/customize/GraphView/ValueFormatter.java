package com.evvizo.core.customize.GraphView;

/**
 * Turns an axis value into its label; null keeps the graph's own number format.
 */
public interface ValueFormatter {

    String formatLabel(double value, boolean isValueX);
}
