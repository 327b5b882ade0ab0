package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.resource.StringRes;
import com.zenbevio.secure.task.PayRequestTask;

/**
 * Confirms a payment whose SMS code checked out; the gateway's answer ends the payment.
 */
public class CardPaymentTask extends PayRequestTask {
    private final String mode;
    private final String signCode;
    String signType = "";

    public CardPaymentTask(Context context, PayInfo payInfo, BankCard card, String mode, String signCode) {
        super(context, payInfo, card, StringRes.payRequestText);
        this.mode = mode;
        this.signCode = signCode;
    }

    public void start() {
        startRequest(new String[]{mode, signCode, "", "1", "", signType});
    }

    public void close() {
        cancel();
    }

    @Override
    public void onPayResult(PayResult payResult) {
        payInfo.setPayResult(payResult);
    }
}
