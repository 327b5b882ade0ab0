package com.evvizo.core.more;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.LogUtils;

/**
 * Answer of Information/activeReaded (the read activities reported): only logged.
 */
public class ActivesReadCallback extends RequestCallback {

    public ActivesReadCallback(MoreActivity activity) {
    }

    @Override
    protected void onSuccess(String response) {
        LogUtils.debug("activeReaded", response);
    }

    @Override
    protected void onFailure(String msg) {
        LogUtils.debug("activeReaded", msg);
    }
}
