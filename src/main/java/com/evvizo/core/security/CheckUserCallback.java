package com.evvizo.core.security;

import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.UserCheck;

/**
 * Answer of user/isuser in the security centre: whether the user has a bank card and a trade
 * password decides what the bank and trade-password rows open.
 */
public class CheckUserCallback extends RequestCallback {

    private final SecurityCenterActivity activity;

    public CheckUserCallback(SecurityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        if (UserCheck.read(response) == null) {
            activity.bankState = JinrApp.getInstance().bankCardState;
            activity.tradePwdState = JinrApp.getInstance().tradePwdState;
            activity.updateBankRow();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
