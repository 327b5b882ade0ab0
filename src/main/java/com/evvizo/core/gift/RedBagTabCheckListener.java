package com.evvizo.core.gift;

import android.widget.RadioGroup;

import com.evvizo.core.R;

/**
 * A checked red-packet radio button shows its page (effect, unused, expired).
 */
public class RedBagTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final RedBagFragment fragment;

    public RedBagTabCheckListener(RedBagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.viewPager.setCurrentItem(checkedId == R.id.rbtn_effect ? 0 : checkedId == R.id.rbtn_unused ? 1 : 2);
    }
}
