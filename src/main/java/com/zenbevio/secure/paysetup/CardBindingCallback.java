package com.zenbevio.secure.paysetup;

import android.content.Context;

import com.zenbevio.secure.dialog.CardSignTask;
import com.zenbevio.secure.dialog.OrderPaymentTask;
import com.zenbevio.secure.dialog.SignCodeListener;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayRequestTask;
import com.zenbevio.secure.widget.LoadingDialog;

import org.json.JSONObject;

/**
 * Pays with the bound card the host named: the gateway sends an SMS code, the start page asks for
 * it, then the payment is confirmed with the card's agreement.
 */
class CardBindingCallback extends PayRequestTask {
    final PayStartActivity page;
    private final boolean autoNext;
    private final BankCard bankCard;

    CardBindingCallback(PayStartActivity page, Context context, PayInfo payInfo, JSONObject cardParams,
            String message, boolean autoNext, BankCard bankCard) {
        super(context, payInfo, bankCard, message);
        this.page = page;
        this.cardParams = cardParams;
        this.autoNext = autoNext;
        this.bankCard = bankCard;
    }

    /** Applies for the payment with the pay type, sign code, SMS code and the sign state. */
    void execute(String payType, String signCode, String verifyCode, String signState) {
        startRequest(new String[]{payType, signCode, verifyCode, signState});
    }

    @Override
    public void onPaySuccess(JSONObject reply) {
        final String payType = payInfo.getBankCardList().payType;
        page.orderPaymentTask = new OrderPaymentTask(context, payInfo, bankCard, payType, "",
                reply.optString("add_pay_para"));
        page.orderPaymentTask.start();
        page.orderPaymentTask.setAutoNext(autoNext);
        page.orderPaymentTask.setSignCodeListener(new SignCodeListener() {
            @Override
            public void onSignCodeSuccess() {
                LoadingDialog.create(3).show();
                page.cardSignTask = new CardSignTask(context, payInfo, bankCard, payType, "");
                page.cardSignTask.start();
            }

            @Override
            public void onSignCodeCancel() {
                payInfo.setResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
            }
        });
    }

    @Override
    public void onPayResult(PayResult payResult) {
        payInfo.setResult(payResult);
    }
}
