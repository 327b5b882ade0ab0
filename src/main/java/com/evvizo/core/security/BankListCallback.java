package com.evvizo.core.security;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.BankCards;

/**
 * Answer of yonghu/bank_card_list: keeps the user's card and shows it.
 */
public class BankListCallback extends RequestCallback {

    private final MyBankCardActivity activity;

    public BankListCallback(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        if (BankCards.keep(activity, response)) {
            activity.showBankInfo();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
