package com.evvizo.core.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evvizo.core.ui.ScoreDialog;
import com.evvizo.core.utils.ToastUtils;

/**
 * "Rate us" in the score dialog opens the app's page in an app market, when one is installed.
 */
public class ScoreClickListener implements View.OnClickListener {

    private final MoreActivity activity;
    private final ScoreDialog dialog;

    public ScoreClickListener(MoreActivity activity, ScoreDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (MoreActivity.isIntentAvailable(activity, intent)) {
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity, "未找到应用市场");
        }
    }
}
