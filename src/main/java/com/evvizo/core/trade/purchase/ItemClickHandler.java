package com.evvizo.core.trade.purchase;

import android.os.Handler;

/**
 * A handler the current-product purchase keeps for its list events.
 */
public class ItemClickHandler extends Handler {

    public ItemClickHandler(PurchaseFirstActivity activity) {
    }
}
