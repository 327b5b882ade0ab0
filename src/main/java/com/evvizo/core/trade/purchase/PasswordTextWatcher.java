package com.evvizo.core.trade.purchase;

import android.text.Editable;
import android.view.View;

import com.evvizo.core.util.SimpleTextWatcher;

/**
 * Once six digits are typed, the popup shows its progress and the pay password is verified.
 */
public class PasswordTextWatcher extends SimpleTextWatcher {

    private final PurchaseFirstActivity activity;

    public PasswordTextWatcher(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 6) {
            activity.keyboardParts.setVisibility(View.GONE);
            activity.loadingPage.setVisibility(View.VISIBLE);
            try {
                activity.verifyPassword(s.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
