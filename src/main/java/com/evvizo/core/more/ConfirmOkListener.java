package com.evvizo.core.more;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.prefs.PrefsStore;

/**
 * Confirms the logout: the user's data is cleared, other screens are told to refresh, and the
 * button turns back to "log in".
 */
public class ConfirmOkListener implements View.OnClickListener {

    private final MoreActivity activity;

    public ConfirmOkListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        PrefsStore.clearPrefs();
        activity.sendBroadcast(new Intent("action.refresh_actdetail"));
        activity.initData();
        activity.initUI();
    }
}
