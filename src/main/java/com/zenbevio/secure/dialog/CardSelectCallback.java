/*
 * Carries events from the card-selection screen back to a PayCardDialog. A chosen card is shown
 * through the owner's showSelectedCard. A request for the main pay screen starts BaseActivity with
 * the activity_proxy extra set to PayMain.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;

class CardSelectCallback implements CardSelectListener {
    final PayCardDialog owner;

    CardSelectCallback(PayCardDialog payCardDialog) {
        this.owner = payCardDialog;
    }

    @Override
    public void onOpenPayMain() {
        Intent intent = new Intent(this.owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayMain");
        BaseActivity baseActivity = this.owner.activity;
        if (baseActivity instanceof Context) {
            VdsAgent.startActivity((Context) baseActivity, intent);
        } else {
            baseActivity.startActivity(intent);
        }
    }

    @Override
    public void onCardSelected(BankCard card) {
        this.owner.showSelectedCard(card);
    }
}
