/*
 * Supplies the guide pager with a list of prebuilt views owned by the caller, adding and removing
 * each one as the pager asks for its position. Each view serves as its own key object, so
 * isViewFromObject compares by identity. The app version name is read once at construction and
 * shown on the last page, whose button listener receives this adapter; openMain starts
 * MainActivity and finishes the hosting activity.
 */
package com.evvizo.core.guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

	private ArrayList<View> pageViews;
	private Activity activity;
	/**
	 * Stays empty when the package lookup fails, so the label then reads just "V".
	 */
	private String versionName = "";

	public ViewPagerAdapter(ArrayList<View> views, Activity activity) {
		pageViews = views;
		this.activity = activity;
		PackageManager manager = activity.getPackageManager();
		try {
			versionName = manager.getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return pageViews != null ? pageViews.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {

		((ViewPager) container).addView(pageViews.get(position), 0);
		// Only the last page, e.g. position 4 of five views, gets the version label and button;
		// the lookups search the container, which now holds this page.
		if (position == pageViews.size() - 1) {
			ImageView guide_btn = (ImageView) container.findViewById(R.id.guide_btn);
			TextView version_txt = (TextView) container.findViewById(R.id.version_txt);
			version_txt.setText("V" + versionName);
			guide_btn.setOnClickListener(new GuideButtonClickListener(this));
		}
		// Returning the view itself lets the identity check in isViewFromObject match it.
		return pageViews.get(position);
	}

	final void openMain() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	final void markFirstRunDone() {
		// Stored where SplashActivity reads it: "isFirstIn" in the "first_pref" file.
		activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstIn", false).apply();
	}

	/**
	 * Removes the view from the pager but keeps it in the list, so instantiateItem can add the
	 * same object again.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

}
