package com.evvizo.core.trade.purchase;

import com.evvizo.core.utils.BankCards;

/**
 * Answer of yonghu/bank_card_list: keeps the user's card and shows it.
 */
public class BankCardListCallback extends RequestCallback {

    private final PurchaseFirstActivity activity;

    public BankCardListCallback(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        if (BankCards.keep(activity, response)) {
            activity.refreshBankInfo();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
