package com.evvizo.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evvizo.core.security.tradepwd.FindTradePwd;

/**
 * "Forgot trade password" in a pay-password popup opens the find-trade-password steps.
 */
public class ForgotPasswordListener implements View.OnClickListener {

    private final Activity activity;

    public ForgotPasswordListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FindTradePwd.class));
    }
}
