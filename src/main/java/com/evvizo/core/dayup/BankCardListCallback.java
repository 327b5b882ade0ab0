package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.BankCards;

/**
 * Answer of yonghu/bank_card_list: keeps the user's card for the turn-out.
 */
public class BankCardListCallback extends RequestCallback {

    private final MyDayUpActivity activity;

    public BankCardListCallback(MyDayUpActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        BankCards.keep(activity, response);
    }

    @Override
    protected void onFailure(String msg) {
    }
}
