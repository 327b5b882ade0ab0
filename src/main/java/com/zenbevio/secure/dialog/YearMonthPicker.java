/*
 * Builds and shows the expiry year-month picker. Each text view holds the current choice twice, as
 * display text and as an Integer tag. setYearText and setMonthText write both, the step methods
 * read the tag and write both again, and ConfirmListener reads the tags on confirm. Months step
 * around 12 to 1 and years around 2099 to 2013.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.resource.DatePickerLayout;
import com.zenbevio.secure.resource.IdRes;
import com.zenbevio.secure.resource.NegativeButtonStyle;
import com.zenbevio.secure.resource.PositiveButtonStyle;
import com.zenbevio.secure.resource.StringRes;

import java.util.Locale;

public class YearMonthPicker {
    public static Dialog showYearMonthPicker(Context context, int year, int nowMonth, DatePickListener listener) {
        PayDialog dialog = new PayDialog(context);
        View contentView = new DatePickerLayout(context);
        TextView monthTextView = (TextView) contentView.findViewById(IdRes.monthText);
        TextView yearTextView = (TextView) contentView.findViewById(IdRes.yearText);
        // Starting values are shown as given and are not clamped to the stepping range.
        setYearText(context, yearTextView, year);
        setMonthText(context, monthTextView, nowMonth);
        // One listener serves all four step buttons and tells them apart by id.
        PickerButtonListener buttonListener = new PickerButtonListener(context, monthTextView, yearTextView);
        contentView.findViewById(IdRes.monthIncrease).setOnClickListener(buttonListener);
        contentView.findViewById(IdRes.monthDecrease).setOnClickListener(buttonListener);
        contentView.findViewById(IdRes.yearIncrease).setOnClickListener(buttonListener);
        contentView.findViewById(IdRes.yearDecrease).setOnClickListener(buttonListener);
        // Cancel only dismisses; only the confirm button passes the chosen values to the
        // DatePickListener.
        dialog.addButton(new DismissListener(dialog), StringRes.cancelText, new PositiveButtonStyle(context));
        dialog.addButton(new ConfirmListener(listener, yearTextView, monthTextView, dialog), StringRes.confirmText,
                new NegativeButtonStyle(context));
        dialog.showButtons();
        dialog.setTitleText(StringRes.datePickerTitle);
        dialog.setContent(contentView);
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
        // The dialog is returned already showing, so the caller can dismiss it.
        return dialog;
    }

    private static void setMonthText(Context context, TextView monthTextView, int month) {
        monthTextView.setText(String.format(Locale.getDefault(), StringRes.monthFormat,
                new Object[]{Integer.valueOf(month)}));
        // The tag keeps the raw number, so the step methods and ConfirmListener never parse
        // formatted text.
        monthTextView.setTag(Integer.valueOf(month));
    }

    private static void setYearText(Context context, TextView yearTextView, int year) {
        yearTextView.setText("" + year);
        yearTextView.setTag(Integer.valueOf(year));
    }

    static void nextMonth(Context context, TextView monthTextView) {
        int nextMonth = ((Integer) monthTextView.getTag()).intValue();
        // Stepping up wraps from 12 to 1: 11 gives 12 and 12 gives 1.
        if (nextMonth == 12) {
            nextMonth = 1;
        } else {
            nextMonth++;
        }
        setMonthText(context, monthTextView, nextMonth);
    }

    static void previousMonth(Context context, TextView monthTextView) {
        int previousMonth = ((Integer) monthTextView.getTag()).intValue();
        // Stepping down wraps from 1 to 12: 5 gives 4 and 1 gives 12.
        if (previousMonth == 1) {
            previousMonth = 12;
        } else {
            previousMonth--;
        }
        setMonthText(context, monthTextView, previousMonth);
    }

    static void nextYear(Context context, TextView yearTextView) {
        int nextYear = ((Integer) yearTextView.getTag()).intValue();
        // Only 2099 wraps, to 2013; any other value just grows by one.
        if (nextYear == 2099) {
            nextYear = 2013;
        } else {
            nextYear++;
        }
        setYearText(context, yearTextView, nextYear);
    }

    static void previousYear(Context context, TextView yearTextView) {
        int previousYear = ((Integer) yearTextView.getTag()).intValue();
        // Only 2013 wraps, to 2099; any other value just drops by one.
        if (previousYear == 2013) {
            previousYear = 2099;
        } else {
            previousYear--;
        }
        setYearText(context, yearTextView, previousYear);
    }
}
