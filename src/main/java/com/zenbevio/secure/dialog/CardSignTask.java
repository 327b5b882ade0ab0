package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;

/**
 * Confirms a payment and, with a sign type set, binds the card to the payer at the gateway.
 */
public class CardSignTask extends CardPaymentTask {
    public CardSignTask(Context context, PayInfo payInfo, BankCard card, String payType, String signCode) {
        super(context, payInfo, card, payType, signCode);
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
