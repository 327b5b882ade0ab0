package com.zenbevio.secure.paysetup;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.task.BankItemRequestTask;
import com.zenbevio.secure.ui.StringRes;

import org.json.JSONObject;

/**
 * Handles bank list query results.
 */
class BankListCallback extends BankItemRequestTask {

    final PayMainActivity payActivity;

    BankListCallback(PayMainActivity activity, Context context,
                     PayInfo payInfo, int rowIndex) {
        super(context, payInfo, rowIndex);
        payActivity = activity;
    }

    @Override
    public void onNextPressed() {
        // Results of a cancelled task are dropped so they do not touch the page.
        if (isCancelled()) {
            return;
        }

        // signType "2" shows a toast and stops without changing the card state.
        if (payActivity.userInfo.signType.equals("2")) {
            Toast toast = Toast.makeText(payActivity.activity, StringRes.aY, Toast.LENGTH_LONG);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
            return;
        }

        payActivity.selectedCardNo = cardNo;
        // The rows change only if cardNo still equals the current card entry, so a reply for an
        // older entry leaves the UI alone.
        if (cardNo.equals(payActivity.getCardSelection())) {
            payActivity.selectedCardRow.setVisibility(View.VISIBLE);
            payActivity.inputCardRow.setVisibility(View.GONE);
        }
        payActivity.loadingBankList = true;
    }

    @Override
    public void onBankSelected(BankItem bankItem, String cardNo, String bindId) {
        if (isCancelled()) {
            return;
        }

        payActivity.selectedCardNo = cardNo;
        // The bank and bind id are applied only when the reply matches the current entry;
        // loadingBankList is cleared in both cases.
        if (cardNo.equals(payActivity.getCardSelection())) {
            payActivity.applyBankItem(bankItem, 1);
            payActivity.selectedCardRow.setVisibility(View.GONE);
            payActivity.selectedBindId = bindId;
        }
        payActivity.loadingBankList = false;
    }

    @Override
    protected void onRequestFinished(JSONObject responseJson) {
        super.onRequestFinished(responseJson);
        // Clearing the reference after the base handling lets a new bank request be started.
        payActivity.bankRequestTask = null;
    }
}
