package com.evvizo.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evvizo.core.prefs.PrefsStore;

/**
 * Confirm in the side menu's call dialog: opens the dialer on the service phone and closes the
 * dialog.
 */
public class CallClickListener implements View.OnClickListener {

    private final LeftSlidingMenuFragment fragment;

    public CallClickListener(LeftSlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callDialog.dismiss();
        String phone = PrefsStore.getStringNotClear(false, "service_phone", "10000000");
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
