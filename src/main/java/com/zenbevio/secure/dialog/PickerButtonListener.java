/*
 * One click handler shared by the four step buttons of the year-month picker. It tells them apart
 * by view id and steps the month or year through YearMonthPicker, which also updates the Integer
 * tag that is read on confirm.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.resource.IdRes;

class PickerButtonListener implements View.OnClickListener {
    private final Context context;
    private final TextView monthView;
    private final TextView yearView;

    PickerButtonListener(Context context, TextView monthTextView, TextView yearTextView) {
        this.context = context;
        this.monthView = monthTextView;
        this.yearView = yearTextView;
    }

    @Override
    @Instrumented
    public void onClick(View button) {
        VdsAgent.onClick(this, button);
        int clickId = button.getId();
        // Month buttons change only the month and year buttons only the year, so a month wrapping
        // from 12 to 1 leaves the year as it is; views with any other id are ignored.
        if (clickId == IdRes.monthIncrease) {
            YearMonthPicker.nextMonth(this.context, this.monthView);
        } else if (clickId == IdRes.monthDecrease) {
            YearMonthPicker.previousMonth(this.context, this.monthView);
        } else if (clickId == IdRes.yearIncrease) {
            YearMonthPicker.nextYear(this.context, this.yearView);
        } else if (clickId == IdRes.yearDecrease) {
            YearMonthPicker.previousYear(this.context, this.yearView);
        }
    }
}
