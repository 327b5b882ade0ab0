package com.evvizo.core.trade.purchase;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Once six digits are typed, the popup shows its progress and the pay password is verified.
 */
public class UserEligibilityCallback implements TextWatcher {

    private final PurchaseFirstActivity activity;

    public UserEligibilityCallback(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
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
