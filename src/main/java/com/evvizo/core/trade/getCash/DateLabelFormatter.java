package com.evvizo.core.trade.getCash;

import com.evvizo.core.customize.GraphView.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Labels of the assets chart: the days along the bottom, in the given date format.
 */
public class DateLabelFormatter implements ValueFormatter {

    private final SimpleDateFormat format;

    public DateLabelFormatter(FragmentAssets fragment, SimpleDateFormat format) {
        this.format = format;
    }

    @Override
    public String formatLabel(double value, boolean isValueX) {
        return isValueX ? format.format(new Date((long) value)) : null;
    }
}
