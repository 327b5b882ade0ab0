package com.evvizo.stub.server;

/** Test helper: the ids of a user's coupons on the API stand-in, which the app gets from web pages. */
public final class Coupons {

    private Coupons() {
    }

    /** The id of a user's first coupon. */
    public static String first(String mobile) {
        synchronized (Store.class) {
            return Store.users.get(mobile).coupons.get(0).optString("cuserid");
        }
    }
}
