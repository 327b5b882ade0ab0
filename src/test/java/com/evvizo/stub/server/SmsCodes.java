package com.evvizo.stub.server;

/** Test helper: the SMS code that the API stand-in holds for a phone, set to a code of the test's own. */
public final class SmsCodes {

    private SmsCodes() {
    }

    /** Replaces the code last sent to the phone. */
    public static void set(String phone, String code) {
        synchronized (Store.class) {
            Store.smsCodes.put(phone, code);
        }
    }
}
