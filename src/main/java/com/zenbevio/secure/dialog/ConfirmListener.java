/*
 * Confirm button of the year-month picker: reads the year and month kept as Integer tags on the
 * two text views, passes them to the DatePickListener and then closes the dialog.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ConfirmListener implements View.OnClickListener {
    private final DatePickListener listener;
    private final PayDialog dialog;
    private final TextView monthView;
    private final TextView yearView;

    ConfirmListener(DatePickListener listener, TextView yearTextView, TextView monthTextView, PayDialog dialog) {
        this.listener = listener;
        this.yearView = yearTextView;
        this.monthView = monthTextView;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With a null listener the click does nothing, and the dialog is not dismissed either.
        if (this.listener != null) {
            this.listener.onDatePicked(((Integer) this.yearView.getTag()).intValue(),
                    ((Integer) this.monthView.getTag()).intValue());
            this.dialog.dismiss();
        }
    }
}
