/*
 * Holds a nested three-page ViewPager of gift lists (effect, unused, expired) inside
 * ActAndRedbagActivity's pager, tied to a radio group through listener objects that receive this
 * fragment. onCreateView only binds the views and listeners. The child fragments and the adapter
 * are built in initFragments the first time this fragment becomes visible, so the child WebViews
 * do not load before then. The child fields are public so ActAndRedbagActivity can reach their
 * WebViews.
 */
package com.evvizo.core.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evvizo.core.R;

import java.util.ArrayList;
import java.util.List;

public class RedBagFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private RadioGroup radioGroup;
    RadioButton effectRadio, unusedRadio, expiredRadio;
    ViewPager viewPager;
    private List<Fragment> fragments;
    private MyAdapter adapter;

    public FragmentGiftEffect effectFragment = null;
    public FragmentGiftUnused unusedFragment = null;
    public FragmentGiftExpired expiredFragment = null;

    private boolean firstVisit = true;
    public boolean effectLoaded, unusedLoaded, expiredLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("syso", "Second");
        rootView = inflater.inflate(R.layout.fragment_redbag, null);
        findViews();
        bindListeners();
        return rootView;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pages are built only the first time this fragment is shown
        if(isVisibleToUser && isAdded() && this.firstVisit){
            initFragments();
            this.firstVisit = false;
        }
    }

    /**
     * Creates fresh child fragments on every call. MyAdapter uses getChildFragmentManager, so the
     * pages belong to this fragment rather than to the activity.
     */
    public void initFragments() {
        fragments = new ArrayList<>();
        effectFragment = new FragmentGiftEffect();
        unusedFragment = new FragmentGiftUnused();
        expiredFragment = new FragmentGiftExpired();
        fragments.add(effectFragment);
        fragments.add(unusedFragment);
        fragments.add(expiredFragment);
        adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        // Checks the first tab to match the pager's starting page 0.
        effectRadio.setChecked(true);
        // A limit of 2 keeps both neighbours of any page alive, so with three pages all three
        // WebViews stay created and each list loads once while the pager exists.
        viewPager.setOffscreenPageLimit(2);
    }

    public class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Both branches return fragments.get(position); for example, position 2 gives
            // expiredFragment.
            if (position == 0) {
                return fragments.get(0);
            } else {
                return fragments.get(position);
            }
        }
    }

    private void findViews() {
        radioGroup = (RadioGroup) rootView.findViewById(R.id.rgroup_gift);
        effectRadio = (RadioButton) rootView.findViewById(R.id.rbtn_effect);
        unusedRadio = (RadioButton) rootView.findViewById(R.id.rbtn_unused);
        expiredRadio = (RadioButton) rootView.findViewById(R.id.rbtn_expired);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
    }

    @Override
    public void onClick(View v) {

    }

    protected void bindListeners() {
        viewPager.setOnPageChangeListener(new RedBagPageListener(this));
        radioGroup.setOnCheckedChangeListener(new RedBagTabCheckListener(this));
    }

    /**
     * Each child and its webView can be null before the first visible initFragments call or before
     * that child's view exists, so each is checked before its settings are touched.
     */
    private void setWebJsEnabled(boolean enabled) {
        if (effectFragment != null && effectFragment.webView != null) {
            effectFragment.webView.getSettings().setJavaScriptEnabled(enabled);
        }
        if (unusedFragment != null && unusedFragment.webView != null) {
            unusedFragment.webView.getSettings().setJavaScriptEnabled(enabled);
        }
        if (expiredFragment != null && expiredFragment.webView != null) {
            expiredFragment.webView.getSettings().setJavaScriptEnabled(enabled);
        }
    }
}
