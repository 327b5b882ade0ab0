package com.evvizo.core.security;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.R;
import com.evvizo.core.ui.activity.PasswordManageActivity;

/**
 * Confirms the gesture-lock dialog: the switch turns the lock off; the row opens the gesture
 * password settings.
 */
public class TradePwdDialogOkListener implements View.OnClickListener {

    private final SecurityCenterActivity activity;

    public TradePwdDialogOkListener(SecurityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        if (activity.lockEnabled) {
            activity.lockPatternUtils.clearLockData();
            SecurityCenterActivity.gestureToggleImage.setImageResource(R.drawable.an_off);
            activity.gestureToggleRow.setVisibility(View.GONE);
        } else {
            activity.startActivity(new Intent(activity, PasswordManageActivity.class));
        }
    }
}
