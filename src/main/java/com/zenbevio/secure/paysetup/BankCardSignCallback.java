package com.zenbevio.secure.paysetup;

import com.zenbevio.secure.dialog.CardSignTask;
import com.zenbevio.secure.dialog.SignCodeListener;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.widget.LoadingDialog;

/**
 * Handles sign code verification for bank card payments.
 */
class BankCardSignCallback implements SignCodeListener {

    final BankCardPayCallback parentCallback;
    private final BankCard bankCard;

    BankCardSignCallback(BankCardPayCallback callback, BankCard bankCard) {
        this.parentCallback = callback;
        this.bankCard = bankCard;
    }

    @Override
    public void onSignCodeSuccess() {
        // A running sign task is cancelled first, so only one sign task at a time is held on the
        // page.
        LoadingDialog.create(3).show();
        if (parentCallback.payActivity.cardSignTask != null
                && parentCallback.payActivity.cardSignTask.isRunning()) {
            parentCallback.payActivity.cardSignTask.cancel();
        }
        parentCallback.payActivity.cardSignTask = new CardSignTask(
                parentCallback.payActivity.activity, parentCallback.payInfo, bankCard,
                parentCallback.payInfo.getBankCardList().payType, "");
        // Sign type "1" is set before start() so the request carries it.
        parentCallback.payActivity.cardSignTask.setSignType("1");
        parentCallback.payActivity.cardSignTask.start();
        parentCallback.payActivity.signFlag = "1";
    }

    @Override
    public void onSignCodeCancel() {
        // Cancelling resets signFlag to "0"; success sets it to "1".
        parentCallback.payActivity.signFlag = "0";
    }
}
