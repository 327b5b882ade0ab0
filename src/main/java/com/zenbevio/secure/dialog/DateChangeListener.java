/*
 * Writes a picked card expiry into the OrderPaymentTask's expiry view, never showing a month
 * earlier than the task's calendar month.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.resource.StringRes;

import java.util.Locale;

class DateChangeListener implements DatePickListener {
    final OrderPaymentTask manager;

    DateChangeListener(OrderPaymentTask payManager) {
        this.manager = payManager;
    }

    @Override
    public void onDatePicked(int year, int month) {
        String varOfMonth = "" + month;
        if (month < 10) {
            varOfMonth = "0" + varOfMonth;
        }
        String varOfYear = "" + year;
        // Calendar field 2 is MONTH, which counts from zero, hence the +1; field 1 is YEAR.
        String nowMonth = "" + (this.manager.calendar.get(2) + 1);
        if (this.manager.calendar.get(2) + 1 < 10) {
            nowMonth = "0" + (this.manager.calendar.get(2) + 1);
        }
        String nowYearMonth = this.manager.calendar.get(1) + nowMonth;
        // Month 7 is padded to "07", so for four-digit years both values become six-digit yyyyMM
        // numbers, and a smaller number means an earlier month.
        String compareStr = varOfYear + varOfMonth;
        // a date before the current month is shown as the current month
        if (Integer.parseInt(compareStr) < Integer.parseInt(nowYearMonth)) {
            this.manager.expiryView.setText(String.format(Locale.getDefault(), StringRes.expiryDateFormat,
                    new Object[]{nowMonth, Integer.valueOf(this.manager.calendar.get(1))}));
        } else {
            this.manager.expiryView.setText(String.format(Locale.getDefault(), StringRes.expiryDateFormat,
                    new Object[]{varOfMonth, varOfYear}));
        }
    }
}
