/*
 * Handles the title button of a PayCardDialog. It starts BaseActivity from the owner's activity
 * with the activity_proxy extra PayIntro, and leaves the payment dialog as it is.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.activity.BaseActivity;

class IntroClickListener implements View.OnClickListener {
    final PayCardDialog owner;

    IntroClickListener(PayCardDialog payCardDialog) {
        this.owner = payCardDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The target class is always BaseActivity. In this package only the proxy extra tells the
        // launches apart, as PayMain, PayIntro, PatternLock and PayFailure show.
        Intent intent = new Intent(this.owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayIntro");
        BaseActivity baseActivity = this.owner.activity;
        if (baseActivity instanceof Context) {
            VdsAgent.startActivity((Context) baseActivity, intent);
        } else {
            baseActivity.startActivity(intent);
        }
    }
}
