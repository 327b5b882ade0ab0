package com.zenbevio.secure.paysetup;

import android.text.Editable;

import com.zenbevio.secure.util.TextChangeAdapter;

/**
 * Triggers a UI state refresh when the text changes.
 */
class SmsTriggerWatcher extends TextChangeAdapter {

    final PayMainActivity payActivity;

    SmsTriggerWatcher(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The refresh is posted as message 1, so it runs after this edit completes.
        payActivity.handler.obtainMessage(1).sendToTarget();
    }
}
