/*
 * Handles the first pay request sent by PayCardDialog.payWithCard and moves the owner through the
 * payment steps. Extra pay parameters start an OrderPaymentTask, whose sign-code outcome returns
 * through a SignCodeBridge. A direct success starts a CardPaymentTask instead. A final result is
 * stored on PayInfo, and a failure opens the PayFailure screen. Each task is stored on the owner
 * so that dismissAll can reach it.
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
import com.zenbevio.secure.widget.LoadingDialog;

import org.json.JSONObject;

class PayProcessCallback extends PayRequestTask {
    final PayCardDialog owner;

    PayProcessCallback(PayCardDialog payCardDialog, Context context, PayInfo payInfo, BankCard selectedCard,
            String phone) {
        super(context, payInfo, selectedCard, phone);
        this.owner = payCardDialog;
    }

    @Override
    public void onPayParams(JSONObject jsonObject) {
        // optString gives an empty string when add_pay_para is absent, so the task is still
        // created. The sign code passed here is whatever the pattern-lock result stored, if any.
        this.owner.payManager = new OrderPaymentTask(this.context, this.payInfo, this.owner.selectedCard,
                this.payInfo.getBankCardList().verifyMode, this.owner.signCode,
                jsonObject.optString("add_pay_para"));
        this.owner.payManager.start();
        this.owner.payManager.setSignCodeListener(new SignCodeBridge(this));
    }

    @Override
    public void onPaySuccess() {
        // Same steps as SignCodeBridge.onSignCodeSuccess, except that signCodeState is left
        // unchanged.
        LoadingDialog.get(3).close();
        this.owner.payProgress = new CardPaymentTask(this.context, this.payInfo, this.owner.selectedCard,
                this.payInfo.getBankCardList().verifyMode, this.owner.signCode);
        this.owner.payProgress.start();
    }

    @Override
    public void onPayResult(PayResult payResult) {
        this.payInfo.setPayResult(payResult);
    }

    @Override
    public void onPayFailure(PayResult payResult, String retCode) {
        // The failure screen gets the PayResult as a parcelable in a bundle, plus the return code
        // and message as extras.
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
