package com.evvizo.core.gift;

import android.widget.RadioGroup;

import com.evvizo.core.R;

/**
 * A checked red-packet radio button shows its list (effect, unused, expired).
 */
public class RedbagActivityTabListener implements RadioGroup.OnCheckedChangeListener {

    private final RedbagActivity activity;

    public RedbagActivityTabListener(RedbagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.switchTab(checkedId == R.id.rbtn_effect ? 0 : checkedId == R.id.rbtn_unused ? 1 : 2);
    }
}
