/*
 * Pay-request handler tied to an OrderPaymentTask, here called the manager. Success closes the
 * manager and calls its sign-code listener; in the PayProcessCallback flow that listener is a
 * SignCodeBridge, which starts the card payment. A final result closes the manager and stores the
 * result on PayInfo, and a failure opens the failure screen.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayRequestTask;

import org.json.JSONObject;

class PaymentCallback extends PayRequestTask {
    final OrderPaymentTask manager;

    PaymentCallback(OrderPaymentTask payManager, Context context, PayInfo payInfo, BankCard selectedCard,
            String phone) {
        super(context, payInfo, selectedCard, phone);
        this.manager = payManager;
    }

    @Override
    public void onPayParams(JSONObject jsonObject) {
    }

    @Override
    public void onPaySuccess() {
        this.manager.close();
        OrderPaymentTask orderTask = this.manager;
        orderTask.signCodeListener.onSignCodeSuccess();
    }

    @Override
    public void onPayResult(PayResult payResult) {
        this.manager.close();
        this.payInfo.setPayResult(payResult);
    }

    @Override
    public void onPayFailure(PayResult payResult, String retCode) {
        // Failure details travel in the intent: the PayResult as a parcelable in a bundle, the
        // return code and message as extras, and activity_proxy naming the PayFailure screen.
        Intent intent = new Intent(this.context, BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PAY_RESULT_FAILURE", payResult);
        intent.putExtra("PAY_RESULT_RETCODE", retCode);
        intent.putExtra("PAY_RESULT_RETMSG", payResult.getRetMsg());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);

        Context context = this.context;
        if (context instanceof Context) {
            VdsAgent.startActivity((Context) context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onPayError(String retMsg) {
    }
}
