package com.evvizo.core.guide.adapter;

import android.view.View;

/**
 * The button on the last guide page: the guide is marked as seen and the home opens.
 */
public class GuideButtonClickListener implements View.OnClickListener {

    private final ViewPagerAdapter adapter;

    public GuideButtonClickListener(ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.markFirstRunDone();
        adapter.openMain();
    }
}
