package com.zenbevio.secure.paysetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.CardPaymentTask;
import com.zenbevio.secure.dialog.OrderPaymentTask;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayRequestTask;
import com.zenbevio.secure.widget.LoadingDialog;

import org.json.JSONObject;

/**
 * Handles the result of a bank card payment initiation request.
 */
class BankCardPayCallback extends PayRequestTask {

    private final BankCard bankCard;
    final PayMainActivity payActivity;

    BankCardPayCallback(PayMainActivity activity, Context context,
                        PayInfo payInfo, BankCard bankCard,
                        String payType, BankCard paymentCard) {
        // The superclass gets the bankCard argument, while this.bankCard holds paymentCard. Every
        // callback below uses paymentCard.
        super(context, payInfo, bankCard, payType);
        payActivity = activity;
        this.bankCard = paymentCard;
    }

    @Override
    public void onSignRequired() {
        // Shows a loading dialog, then starts card payment with the pay type from the stored card
        // list.
        LoadingDialog.create(3).show();
        payActivity.cardPaymentTask = new CardPaymentTask(payActivity.activity, payInfo,
                bankCard, payInfo.getBankCardList().payType, "");
        payActivity.cardPaymentTask.start();
    }


    @Override
    public void onPayResult(PayResult payResult) {
        payInfo.setResult(payResult);
    }

    @Override
    public void onPayFailure(PayResult payResult, String errorCode) {

        Intent intent = new Intent(payActivity.activity, BaseActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("PAY_RESULT_FAILURE", payResult);
        intent.putExtra("PAY_RESULT_RETCODE", errorCode);
        intent.putExtra("PAY_RESULT_RETMSG", payResult.getRetMsg());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(extras);
        payActivity.startPage(intent);

    }

    @Override
    public void onMessage(String message) {
    }

    /**
     * Success starts the order payment with add_pay_para, which is null if the key is absent.
     * autoNext and the sign-code listener are set after start().
     */
    @Override
    public void onPaySuccess(JSONObject responseJson) {

        payActivity.orderPaymentTask = new OrderPaymentTask(context, payInfo,
                bankCard, payInfo.getBankCardList().payType, "",
                responseJson.optString("add_pay_para"));
        payActivity.orderPaymentTask.start();
        payActivity.orderPaymentTask.setAutoNext(true);
        payActivity.orderPaymentTask.setSignCodeListener(new BankCardSignCallback(this, bankCard));

    }
}
