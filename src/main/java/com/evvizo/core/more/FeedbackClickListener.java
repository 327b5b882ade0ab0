package com.evvizo.core.more;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.ui.ScoreDialog;
import com.evvizo.core.ui.activity.FeedbackActivity;

/**
 * "Feedback" in the score dialog opens the feedback screen.
 */
public class FeedbackClickListener implements View.OnClickListener {

    private final MoreActivity activity;
    private final ScoreDialog dialog;

    public FeedbackClickListener(MoreActivity activity, ScoreDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
