/*
 * Feeds fragments to a FragmentPagerAdapter from a list supplied through setFragments after
 * construction; until then the count is 0.
 */
package com.evvizo.core.regular;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class RegularFragmentAdapter extends FragmentPagerAdapter {

	private Activity hostActivity;
	private List<Fragment> fragments;

	public RegularFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// setFragments must have been called first, and position must lie within the list.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list reports 0 pages, so a pager can be attached before the fragments are set.
		return (null == fragments) ? 0 : fragments.size();
	}

	public void setFragments(Activity hostActivity, List<Fragment> fragments) {
		this.hostActivity = hostActivity;
		this.fragments = fragments;
	}
}
