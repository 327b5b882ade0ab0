package com.zenbevio.secure.paysetup;

import com.zenbevio.secure.ui.StringRes;
import com.zenbevio.secure.widget.CountdownCallback;

import java.util.Locale;

/**
 * Handles countdown finish and tick events for the send-code button.
 */
class CountdownListener2 implements CountdownCallback {

    final PayMainActivity payActivity;

    CountdownListener2(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void onFinish() {
        payActivity.refreshState();
        payActivity.sendCodeButton.setText(StringRes.y);
    }

    @Override
    public void onTick(long millisLeft) {
        payActivity.sendCodeButton.setEnabled(false);
        // Whole seconds come from integer division, so 4500 ms shows as 4.
        payActivity.sendCodeButton.setText(String.format(Locale.getDefault(),
                StringRes.e, millisLeft / 1000));
    }
}
