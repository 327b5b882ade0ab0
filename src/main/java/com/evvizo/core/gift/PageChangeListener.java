package com.evvizo.core.gift;

import android.support.v4.view.ViewPager;

/**
 * Marks the tab button of the page shown; the red-packet pages run their scripts only while
 * shown.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ActAndRedbagActivity activity;

    public PageChangeListener(ActAndRedbagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.activityButton.setSelected(position == 0);
        activity.redbagButton.setSelected(position == 1);
        activity.setWebJsEnabled(position == 1);
    }
}
