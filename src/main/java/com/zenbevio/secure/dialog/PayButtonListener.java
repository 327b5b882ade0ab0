/*
 * Pay button of a PayCardDialog: after VdsAgent.onClick, it hands control to the owner's
 * onPayButtonClick. That method either asks for a pattern lock first or pays at once.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PayButtonListener implements View.OnClickListener {
    final PayCardDialog owner;

    PayButtonListener(PayCardDialog payCardDialog) {
        this.owner = payCardDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.owner.onPayButtonClick();
    }
}
