package com.evvizo.core.security.tradepwd;

import android.view.View;

/**
 * Closes the "no SMS received" dialog.
 */
public class NoMessageClickListener implements View.OnClickListener {

    private final FrgFindTradePwd_2 fragment;

    public NoMessageClickListener(FrgFindTradePwd_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cannotReceiveDialog.dismissDialog();
    }
}
