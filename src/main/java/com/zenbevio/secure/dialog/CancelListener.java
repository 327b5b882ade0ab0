/*
 * When the payment dialog is cancelled, records on the owner's PayInfo a PayResult with return
 * code 1006 and a message saying the user stopped the payment.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

class CancelListener implements DialogInterface.OnCancelListener {
    final PayCardDialog owner;

    CancelListener(PayCardDialog payCardDialog) {
        this.owner = payCardDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.owner.payInfo.setPayResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
    }
}
