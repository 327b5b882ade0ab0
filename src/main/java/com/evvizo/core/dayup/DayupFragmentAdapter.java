/*
 * Serves a caller-supplied fragment list to a ViewPager, the page position being the list index;
 * setData must run before getItem, and getCount reports zero until it has. The list is held, not
 * copied.
 */
package com.evvizo.core.dayup;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class DayupFragmentAdapter extends FragmentPagerAdapter {

	private Activity activity;
	private List<Fragment> fragments;

	public DayupFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	public void setData(Activity activity, List<Fragment> fragments) {
		this.activity = activity;
		this.fragments = fragments;
	}
}
