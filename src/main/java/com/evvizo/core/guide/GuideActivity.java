/*
 * Shows a five-page introductory pager with a row of dot indicators and, while building it, sends
 * two encrypted requests to the server. onCreate binds the dot container; initViews then creates
 * the page list and the adapter, and initPages fills that list, attaches the adapter and listener,
 * and wires the dots. Each page change keeps one dot disabled as the marker of the current page,
 * and the dot row is hidden on the last page.
 */
package com.evvizo.core.guide;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvizo.core.R;
import com.evvizo.core.guide.adapter.ViewPagerAdapter;
import com.evvizo.core.utils.AES;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import model.AdvertModel;
import model.BaseModel;

import org.json.JSONObject;

public class GuideActivity extends Activity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager pager;
	private ViewPagerAdapter pagerAdapter;

	/**
	 * The adapter is given this same list object, so the views added in initPages become its
	 * pages.
	 */
	private ArrayList<View> pageViews;

	/**
	 * Indexed by page position; currentDot is the index of the one dot that is disabled.
	 */
	private ImageView[] dots;
	private int currentDot;
	private LinearLayout dotLayout;
	String text;
	Thread worker;
	BaseModel<AdvertModel> advertModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		dotLayout = (LinearLayout) this.findViewById(R.id.d_layout);
		initViews();
		initPages();
	}

	private void initViews() {
		pageViews = new ArrayList<View>();
		pager = (ViewPager) findViewById(R.id.viewpager);
		// The list is still empty here; the adapter reads it later, so the order of filling and
		// attaching matters.
		pagerAdapter = new ViewPagerAdapter(pageViews, this);
	}

	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		try {
			this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Pages appear in the order added, so the what_new_five layout is fourth and what_new_four
		// is last, where the adapter adds the version text and entry button.
		pageViews.add(inflater.inflate(R.layout.what_new_one, null));
		pageViews.add(inflater.inflate(R.layout.what_new_two, null));
		pageViews.add(inflater.inflate(R.layout.what_new_three, null));
		pageViews.add(inflater.inflate(R.layout.what_new_five, null));
		pageViews.add(inflater.inflate(R.layout.what_new_four, null));
		// Attached after the list is filled, so the pager sees all five pages when it first asks
		// for the count.
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		initDots();
		// Any exception from either request is only logged, so the pager still shows; if
		// requestActiveSwitch throws, requestNotice is not sent.
		try {
			PrefUtils.putBoolean(this, "isShow",
					false);
			requestActiveSwitch();
			requestNotice();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.d_layout);
		// Assumes d_layout has at least five ImageView children at indices 0 to 4, one per page; a
		// missing child would make getChildAt return null.
		dots = new ImageView[5];
		for (int i = 0; i < 5; i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);
			dots[i].setOnClickListener(this);
			dots[i].setTag(i);
		}
		currentDot = 0;
		// The first page is selected at start, so dot 0 starts disabled.
		dots[currentDot].setEnabled(false);
	}

	@Override
	public void onPageScrollStateChanged(int value) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		setCurrentDot(position);
		// Index 4 is the last of the five pages, the one that carries the entry button.
		if (position == 4) {
			dotLayout.setVisibility(View.GONE);
		} else {
			dotLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

	}

	private void setCurrentDot(int positon) {
		// Ignores out-of-range or unchanged positions. Example: moving from page 1 to page 3
		// disables dots[3], re-enables dots[1] and sets currentDot to 3.
		if (positon < 0 || positon > 4 || currentDot == positon) {
			return;
		}
		dots[positon].setEnabled(false);
		dots[currentDot].setEnabled(true);
		currentDot = positon;
	}

	/**
	 * Builds the JSON {"type":"3"}, AES-encrypts its text and sends it as the single "cipher"
	 * parameter; ActiveSwitchCallback receives this activity. JSON or encryption errors propagate
	 * to initPages.
	 */
	protected void requestActiveSwitch() throws Exception {
		RequestParams params = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("type", "3");

		String requestString = jsonObject.toString();
		String requestEncryString = AES.encrypt(requestString);
		params.put("cipher", requestEncryString);

		HttpUtils.request("Index/active_switch", params,
				new ActiveSwitchCallback(this));
	}

	/**
	 * Same encrypted payload as requestActiveSwitch, sent to a different endpoint and handled by
	 * NoticeCallback.
	 */
	private void requestNotice() throws Exception {
		RequestParams params = new RequestParams();

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("type", "3");

		String requestString = jsonObject.toString();
		String requestEncryString = AES.encrypt(requestString);
		params.put("cipher", requestEncryString);
		HttpUtils.request("Zixun/activity_notice", params,
				new NoticeCallback(this));
	}

}
