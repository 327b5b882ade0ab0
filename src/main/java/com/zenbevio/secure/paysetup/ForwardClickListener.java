package com.zenbevio.secure.paysetup;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.util.InputUtils;

/**
 * Hides the keyboard on click.
 */
class ForwardClickListener implements View.OnClickListener {

    final PayMainActivity payActivity;

    ForwardClickListener(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to GrowingIO before hiding the keyboard through the submit button's
        // window.
        VdsAgent.onClick(this, view);
        InputUtils.hideKeyboard(payActivity.submitButton);
    }
}
