package com.zenbevio.secure.resource;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The year-month picker: a row for the year and one for the month, each a value between a
 * decrease and an increase button.
 */
public class DatePickerLayout extends LinearLayout {
    public DatePickerLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addRow(context, IdRes.yearDecrease, IdRes.yearText, IdRes.yearIncrease);
        addRow(context, IdRes.monthDecrease, IdRes.monthText, IdRes.monthIncrease);
    }

    private void addRow(Context context, int decreaseId, int textId, int increaseId) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.addView(stepButton(context, decreaseId, "-"));
        TextView value = new TextView(context);
        value.setId(textId);
        value.setGravity(Gravity.CENTER);
        value.setTextSize(20);
        row.addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(stepButton(context, increaseId, "+"));
        addView(row);
    }

    private static Button stepButton(Context context, int id, String label) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(label);
        return button;
    }
}
