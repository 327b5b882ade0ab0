package com.evvizo.core.gift;

import android.view.View;

/**
 * The two tab buttons of the activities/red-packets screen: each shows its page.
 */
public class ActivityTabListener implements View.OnClickListener {

    private final ActAndRedbagActivity activity;
    private final int page;

    public ActivityTabListener(ActAndRedbagActivity activity) {
        this(activity, 0);
    }

    ActivityTabListener(ActAndRedbagActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(page);
    }
}
