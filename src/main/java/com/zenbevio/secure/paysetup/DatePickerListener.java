package com.zenbevio.secure.paysetup;

import com.zenbevio.secure.dialog.DatePickListener;
import com.zenbevio.secure.ui.StringRes;

import java.util.Calendar;
import java.util.Locale;

/**
 * Handles date picker selection, validates and displays the chosen date.
 */
class DatePickerListener implements DatePickListener {

    final PayMainActivity payActivity;

    DatePickerListener(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void onDatePicked(int year, int month) {
        // Both months are padded to two digits so "yyyyMM" compares as a number. For example, year
        // 2030 and month 3 become 203003.
        String monthStr = "" + month;
        if (month < 10) {
            monthStr = "0" + month;
        }
        String yearStr = "" + year;
        // Calendar.MONTH is 0-based, so 1 is added to match the picker's month.
        String currentMonthStr = "" + (payActivity.calendar.get(Calendar.MONTH) + 1);
        if (1 + payActivity.calendar.get(Calendar.MONTH) < 10) {
            currentMonthStr = "0" + (payActivity.calendar.get(Calendar.MONTH) + 1);
        }
        String currentDateStr = payActivity.calendar.get(Calendar.YEAR) + "" + currentMonthStr;

        // A date before the current month falls back to the current month
        if (Integer.parseInt(yearStr + monthStr) < Integer.parseInt(currentDateStr)) {
            payActivity.dateText.setText(String.format(Locale.getDefault(), StringRes.G, currentMonthStr, payActivity.calendar.get(Calendar.YEAR)));
        } else {
            payActivity.dateText.setText(String.format(Locale.getDefault(), StringRes.G, monthStr, yearStr));
        }
    }
}
