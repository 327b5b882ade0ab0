/*
 * Opens the card-selection SecurityDialog when the card row of a PayCardDialog is clicked. The
 * owner keeps a reference only to the newest such dialog.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ProtocolClickListener implements View.OnClickListener {
    final PayCardDialog owner;

    ProtocolClickListener(PayCardDialog payCardDialog) {
        this.owner = payCardDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (this.owner.securityDialog != null) {
            // Any failure while closing the old dialog is ignored, so a new one still opens.
            try {
                this.owner.securityDialog.dismiss();
            } catch (Exception e) {
            }
        }
        this.owner.securityDialog = new SecurityDialog(this.owner.activity, this.owner.payInfo,
                this.owner.cardSelectListener);
        if (this.owner.securityDialog instanceof Dialog) {
            VdsAgent.showDialog(this.owner.securityDialog);
        } else {
            this.owner.securityDialog.show();
        }
    }
}
