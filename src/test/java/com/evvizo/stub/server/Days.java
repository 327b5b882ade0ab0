package com.evvizo.stub.server;

/** Test helper: lets days pass for the API stand-in's holdings, so they earn interest, unlock and mature. */
public final class Days {

    private Days() {
    }

    /** Every holding of every user was bought this many days earlier. */
    public static void pass(int days) {
        synchronized (Store.class) {
            for (Store.User user : Store.users.values()) {
                for (Store.Lot lot : user.lots) {
                    lot.start = lot.start.minusDays(days);
                }
            }
        }
    }

    /** The weekly product turns out on this day of the week, Thursday unless a test sets another. */
    public static void weeklyTakeDay(java.time.DayOfWeek day) {
        Api.weeklyTakeDay = day;
    }
}
