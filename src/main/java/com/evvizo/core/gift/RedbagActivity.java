/*
 * Shows the three gift list pages in one container and swaps them with fragment transactions as
 * the radio tabs change, instead of using a ViewPager. onCreate must run initFragments before
 * showInitialTab, which commits the transaction opened there. It must also run findViews first,
 * because showInitialTab sets the title and checks a radio button. Tab changes go through
 * RedbagActivityTabListener, which is given this activity; switchTab takes an index into
 * fragments.
 */
package com.evvizo.core.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.app.GlobalState;

import java.util.ArrayList;
import java.util.List;

public class RedbagActivity extends FragmentActivity implements View.OnClickListener{
    private FragmentGiftEffect effectFragment;
    private FragmentGiftUnused unusedFragment;
    private FragmentGiftExpired expiredFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private RadioGroup tabGroup;
    private RadioButton effectRadio;
    private RadioButton unusedRadio;
    private TextView titleText;
    private ImageView backButton;
    private List<Fragment> fragments;
    private int[] tabIds = {R.id.rbtn_effect, R.id.rbtn_unused, R.id.rbtn_expired};
    private boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gift);
        initFragments();
        findViews();
        showInitialTab();
        bindListeners();
    }
    protected void initFragments() {
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // This transaction stays open until showInitialTab commits it.
        transaction = fragmentManager.beginTransaction();
        effectFragment = new FragmentGiftEffect();
        unusedFragment = new FragmentGiftUnused();
        expiredFragment = new FragmentGiftExpired();
        fragments.add(effectFragment);
        fragments.add(unusedFragment);
        fragments.add(expiredFragment);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            default:
                break;
        }
    }
    protected void findViews() {
        titleText = (TextView) findViewById(R.id.title_center_text);
        backButton = (ImageView) findViewById(R.id.title_left_img);
        backButton.setOnClickListener(this);
        tabGroup = (RadioGroup) findViewById(R.id.rgroup_gift);
        effectRadio = (RadioButton) findViewById(R.id.rbtn_effect);
        unusedRadio = (RadioButton) findViewById(R.id.rbtn_unused);

    }

    private void showInitialTab() {
        titleText.setText(R.string.gift);
        // A one-shot global flag asks to open the unused tab first
        if (GlobalState.openUnusedGiftTab) {
            transaction.replace(R.id.container, unusedFragment);
            unusedRadio.setChecked(true);
            // Reset right after use, so later openings start on the effect tab unless the flag is
            // set again.
            GlobalState.openUnusedGiftTab = false;
        } else {
            transaction.replace(R.id.container, effectFragment);
            // The radio is checked before bindListeners runs, so no tab listener reacts to this
            // first selection.
            effectRadio.setChecked(true);
        }
        transaction.commit();
    }

    protected void bindListeners() {
        tabGroup.setOnCheckedChangeListener(new RedbagActivityTabListener(this));
    }
    final void switchTab(int index) {
        // A committed transaction cannot be committed again, so each switch begins a new one.
        transaction = fragmentManager.beginTransaction();
        // replace removes the current page's view; returning to it later recreates the view, and
        // each gift page's onCreateView then reloads its URL.
        transaction.replace(R.id.container, fragments.get(index));
        transaction.commit();
    }
}
