/*
 * Receives the year and the month (1 to 12) chosen in the year-month picker.
 */
package com.zenbevio.secure.dialog;

public interface DatePickListener {
    void onDatePicked(int year, int month);
}
