package com.evvizo.core.trade.getCash;

import android.os.Handler;

/**
 * The handler the assets tab posts its delayed refresh on.
 */
public class DelayHandler extends Handler {

    public DelayHandler(FragmentAssets fragment) {
    }
}
