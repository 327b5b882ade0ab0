/*
 * Click handler that only dismisses the PayDialog it was built with; the year-month picker uses it
 * as its cancel button.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DismissListener implements View.OnClickListener {
    private final PayDialog dialog;

    DismissListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.dialog.dismiss();
    }
}
