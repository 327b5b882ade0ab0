package com.evvizo.core.trade.purchase;

import android.os.Handler;

/**
 * A handler the current-product purchase keeps for its list events.
 */
public class AssetsItemClickListener extends Handler {

    public AssetsItemClickListener(PurchaseFirstActivity activity) {
    }
}
