package com.zenbevio.secure.model;

import com.zenbevio.secure.activity.BaseActivity;

import java.util.HashMap;

/**
 * The state of one payment, shared by the SDK's pages: the host's request, the order, the payer's
 * cards and the result, which ends the payment.
 */
public class PayInfo {
    /** The add_pay_para the gateway gave per bank (code and name joined). */
    public HashMap<String, String> extraParams;
    private final PayInfo2 payInfo2;
    private OrderResult order;
    private BankCardList cardList;

    public PayInfo(PayInfo2 payInfo2) {
        this.payInfo2 = payInfo2;
        if (payInfo2.params.has("money_order")) {
            order = new OrderResult(payInfo2.params);
        }
    }

    public PayInfo2 getPayInfo2() {
        return payInfo2;
    }

    public OrderResult getOrder() {
        return order;
    }

    public void setOrder(OrderResult order) {
        this.order = order;
    }

    public BankCardList getBankCardList() {
        return cardList;
    }

    public void setCardList(BankCardList cardList) {
        this.cardList = cardList;
    }

    /** Ends the payment: every page of the SDK closes and hands the result to its caller. */
    public void setResult(PayResult result) {
        BaseActivity.finishPayment(result);
    }

    public void setPayResult(PayResult result) {
        setResult(result);
    }
}
