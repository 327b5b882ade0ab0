package com.evvizo.core.regular;

import android.view.View;

/**
 * Lowers the calculator's amount by 1000 yuan, not below 0.
 */
public class MinusClickListener implements View.OnClickListener {

    private final CalculateActivity activity;
    private final int step;

    public MinusClickListener(CalculateActivity activity) {
        this(activity, -1000);
    }

    MinusClickListener(CalculateActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        int money;
        try {
            money = (int) Double.parseDouble(activity.totalEdit.getText().toString());
        } catch (NumberFormatException e) {
            money = 0;
        }
        activity.totalEdit.setText(String.valueOf(Math.max(0, money + step)));
    }
}
