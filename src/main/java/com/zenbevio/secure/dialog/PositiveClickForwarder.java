/*
 * Wraps the first-button listener of DialogBuilder dialogs: passes the click to VdsAgent.onClick,
 * then forwards the same view to the wrapped listener.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PositiveClickForwarder implements View.OnClickListener {
    private final View.OnClickListener listener;

    PositiveClickForwarder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.listener.onClick(v);
    }
}
