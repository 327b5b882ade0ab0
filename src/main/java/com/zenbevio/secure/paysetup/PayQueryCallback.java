package com.zenbevio.secure.paysetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.PayRequestTask;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Handles query payment progress and results.
 */
class PayQueryCallback extends PayRequestTask {

    final PayMainActivity payActivity;

    PayQueryCallback(PayMainActivity activity, Context context,
                     PayInfo payInfo, BankCard bankCard, int rowIndex) {
        super(context, payInfo, bankCard, rowIndex);
        payActivity = activity;
    }

    @Override
    public void onSignRequired() {
    }

    @Override
    public void onPayResult(PayResult payResult) {
    }

    /**
     * The failure page is opened through BaseActivity with proxy "PayFailure". The result travels
     * as a parcelable in a bundle, and the code and message travel as plain extras.
     */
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

    @Override
    public void onFailure(JSONObject responseJson, String retCode, String retMsg) {
        super.onFailure(responseJson, retCode, retMsg);
        // Any code starting with "7003" keeps the progress dialog up after the base failure
        // handling. The dialog is shown only if it is not already showing.
        if (retCode.startsWith("7003")) {
            if (!payActivity.progressDialog.isShowing()) {
                payActivity.progressDialog.show();
            }
        }
    }

    @Override
    public void onPaySuccess(JSONObject responseJson) {
        // A successful query marks the card as signed.
        payActivity.signFlag = "1";

        // The map is created on first use, so a null extraParams is never dereferenced.
        if (payActivity.payInfo.extraParams == null) {
            payActivity.payInfo.extraParams = new HashMap<>();
        }
        // The key is bankCode and bankName joined with no separator. A missing add_pay_para is
        // stored as an empty string.
        payActivity.payInfo.extraParams.put(payActivity.currentCard.bankCode
                + payActivity.currentCard.bankName, responseJson.optString("add_pay_para", ""));

        // Runs after the map entry is stored, so the parameter is saved even if applying it
        // touches the UI.
        payActivity.applyPayParam(true, responseJson.optString("add_pay_para", ""));

        payActivity.resultText.setText(responseJson.optString("ret_msg", ""));
        payActivity.resultText.setVisibility(View.VISIBLE);
        if (!payActivity.progressDialog.isShowing()) {
            payActivity.progressDialog.show();
        }

    }

    @Override
    public void onHelpInfo(JSONObject responseJson) {
        payActivity.showBinaryHelp(responseJson.optString("binary_help", ""));
    }
}
