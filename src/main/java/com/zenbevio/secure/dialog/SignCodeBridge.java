/*
 * Passes the sign-code outcome back to the PayCardDialog reached through PayProcessCallback. On
 * success it closes the loading dialog, starts a CardPaymentTask and sets signCodeState to "1", so
 * the next request sends it. On cancel it resets the state to "0".
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.widget.LoadingDialog;

class SignCodeBridge implements SignCodeListener {
    final PayProcessCallback owner;

    SignCodeBridge(PayProcessCallback payProcessCallback) {
        this.owner = payProcessCallback;
    }

    @Override
    public void onSignCodeSuccess() {
        LoadingDialog.get(3).close();
        this.owner.owner.payProgress = new CardPaymentTask(this.owner.context, this.owner.payInfo,
                this.owner.owner.selectedCard, this.owner.payInfo.getBankCardList().verifyMode,
                this.owner.owner.signCode);
        this.owner.owner.payProgress.start();
        this.owner.owner.signCodeState = "1";
    }

    @Override
    public void onSignCodeCancel() {
        this.owner.owner.signCodeState = "0";
    }
}
