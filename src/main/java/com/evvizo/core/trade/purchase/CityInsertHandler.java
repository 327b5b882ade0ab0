package com.evvizo.core.trade.purchase;

import android.os.Handler;

/**
 * A handler the current-product purchase keeps for its city events.
 */
public class CityInsertHandler extends Handler {

    public CityInsertHandler(PurchaseFirstActivity activity) {
    }
}
