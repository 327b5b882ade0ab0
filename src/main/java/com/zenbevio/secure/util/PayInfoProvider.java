package com.zenbevio.secure.util;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayInfo2;

/**
 * Holds the payment in progress. A new payment request from the host (its JSON) starts a new
 * one; the pages opened inside the SDK pass none and get the current one.
 */
public class PayInfoProvider {
    private static Object currentData;
    private static PayInfo current;

    public static synchronized PayInfo get(Object appData) {
        if (appData != null && !appData.equals(currentData)) {
            currentData = appData;
            current = new PayInfo(new PayInfo2(appData.toString()));
        }
        return current;
    }
}
