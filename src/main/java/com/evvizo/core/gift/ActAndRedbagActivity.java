/*
 * Hosts a two-page ViewPager: page 0 is an ActNewsFragment and page 1 a RedBagFragment, with two
 * text tabs and a back button wired to listener objects that receive this activity. onCreate binds
 * the views, then initPages builds the fragment list and adapter, then bindListeners attaches the
 * click handlers, so both pages exist before any tab can be tapped. setWebJsEnabled reaches into
 * the red-bag fragment to switch JavaScript on or off in its child WebViews.
 */
package com.evvizo.core.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.news.ActNewsFragment;

import java.util.ArrayList;
import java.util.List;

public class ActAndRedbagActivity extends FragmentActivity {

    private ActNewsFragment newsFragment = null;
    private RedBagFragment redBagFragment = null;
    private List<Fragment> fragments;
    private MyAdapter adapter = null;
    ViewPager viewPager;
    TextView activityButton, redbagButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redbag);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        activityButton = (TextView) findViewById(R.id.btn_activity);
        redbagButton = (TextView) findViewById(R.id.btn_redbag);
        initPages();
        bindListeners();
    }

    private void bindListeners() {
        activityButton.setOnClickListener(new ActivityTabListener(this));
        // The red-bag tab's listener is given 1, the index of redBagFragment in fragments; the
        // activity tab's listener uses the one-argument constructor.
        redbagButton.setOnClickListener(new ActivityTabListener(this, 1));
        findViewById(R.id.mainBtnLeft).setOnClickListener(new BackClickListener(this));
    }

    private void initPages() {
        fragments = new ArrayList<>();
        if (newsFragment == null) {
            newsFragment = new ActNewsFragment();
        }
        if (redBagFragment == null) {
            redBagFragment = new RedBagFragment();
        }
        // The order here matters, because MyAdapter.getItem maps position 0 to the news page and
        // every other position to the red-bag page.
        fragments.add(newsFragment);
        fragments.add(redBagFragment);
        if (adapter == null) {
            adapter = new MyAdapter();
        }
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }
    public class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // With getCount at 2, only positions 0 and 1 arrive; for example, position 1 falls to
            // the else branch and returns the red-bag fragment.
            if (position == 0) {
                return fragments.get(0);
            } else {
                return fragments.get(1);
            }
        }
    }
    /**
     * The child fragments of redBagFragment stay null until it first becomes visible, and each
     * webView stays null until that child's view exists, so each level is checked and pages not
     * yet built are skipped.
     */
    final void setWebJsEnabled(boolean enabled) {
        if (redBagFragment.effectFragment != null && redBagFragment.effectFragment.webView != null) {
            redBagFragment.effectFragment.webView.getSettings().setJavaScriptEnabled(enabled);
        }
        if (redBagFragment.unusedFragment != null && redBagFragment.unusedFragment.webView != null) {
            redBagFragment.unusedFragment.webView.getSettings().setJavaScriptEnabled(enabled);
        }
        if (redBagFragment.expiredFragment != null && redBagFragment.expiredFragment.webView != null) {
            redBagFragment.expiredFragment.webView.getSettings().setJavaScriptEnabled(enabled);
        }
    }
}
