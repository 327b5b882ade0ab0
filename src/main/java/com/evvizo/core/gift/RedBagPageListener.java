package com.evvizo.core.gift;

import android.support.v4.view.ViewPager;

/**
 * Checks the radio button of the red-packet page shown.
 */
public class RedBagPageListener extends ViewPager.SimpleOnPageChangeListener {

    private final RedBagFragment fragment;

    public RedBagPageListener(RedBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        (position == 0 ? fragment.effectRadio : position == 1 ? fragment.unusedRadio : fragment.expiredRadio)
                .setChecked(true);
    }
}
