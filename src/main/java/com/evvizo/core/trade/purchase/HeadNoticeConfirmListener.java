package com.evvizo.core.trade.purchase;

import android.view.View;

import com.evvizo.core.ui.ConfirmDialog;

import model.HeadNoticeObj;

/**
 * Either button of the important notice: it closes and this edition is kept as read, so it does not show again.
 */
public class HeadNoticeConfirmListener implements View.OnClickListener {

    private final FragmentProduct fragment;
    private final ConfirmDialog dialog;
    private final String edition;

    public HeadNoticeConfirmListener(FragmentProduct fragment, ConfirmDialog dialog, String edition, HeadNoticeObj notice) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.edition = edition;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.saveHeadNoticeEdition(edition);
    }
}
