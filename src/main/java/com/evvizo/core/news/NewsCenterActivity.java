/*
 * Hosts the activity-message and system-message tabs and swaps the two fragments into one
 * container. onCreate reads the saved news state into tabIndex and creates both fragments.
 * initViews then picks the starting tab from that state, and bindListeners wires up the tab
 * buttons. The stored state, MainActivity.hasNewMessage and the sticky EventBus events
 * "sysRedPoint" and "logoInfoNumber" together track unread marks, and several branches reset them
 * when a tab is shown.
 */
package com.evvizo.core.news;

import com.evvizo.core.util.CommonUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class NewsCenterActivity extends FragmentActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	private ImageView actDot;
	private RelativeLayout actLayout;
	private LinearLayout sysLayout;
	private TextView sysText;
	private TextView actText;
	private FragmentTransaction transaction;
	private ActNewsFragment actFragment;
	private SysNewsFragment sysFragment;
	/**
	 * Index 0 holds the activity fragment and index 1 the system fragment, matching the indexes
	 * passed to showFragment and updateTabs.
	 */
	private List<Fragment> fragments;
	private FragmentManager fragmentManager;
	private int tabIndex;// 1代表点击系统消息
	public ArrayList<String> actIds;
	public ArrayList<String> sysIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_news_center);

		initFields();
		initViews();
		bindListeners();
	}

	@Override
	public void finish() {
		super.finish();

		// This runs after super.finish, so the right-out exit animation replaces the default one.
		overridePendingTransition(0, R.anim.right_out);
	}

	protected void initFields() {
		tabIndex = PrefUtils.getNewsState(this);

		fragments = new ArrayList<Fragment>();
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		actFragment = new ActNewsFragment();
		sysFragment = new SysNewsFragment();
		actIds = new ArrayList<String>();
		sysIds = new ArrayList<String>();

		fragments.add(actFragment);
		fragments.add(sysFragment);
	}

	protected void updateTabs(int index) {
		// Index 0 clears stored activity unreads and hides the dot. Index 1 shows the dot when no
		// user is logged in. Any other index changes nothing.
		if (index == 0) {
			//活动红点
			if(PrefUtils.getStringSet(this, "unread_act").size()>0)
			{
				PrefUtils.clearActUnread(this);
			}
			if(actDot.getVisibility()==View.VISIBLE)
			{
				actDot.setVisibility(View.GONE);
			}
			
			actLayout.setBackgroundResource(R.drawable.rbtn_left_checked);
			sysLayout.setBackgroundResource(R.drawable.rbtn_right_unchecked);
			sysText.setTextColor(getResources().getColor(R.color.button_blue));
			actText.setTextColor(getResources().getColor(R.color.white));
		} else if (index == 1) {
			if(!CommonUtil.isLoggedIn()){
				actDot.setVisibility(View.VISIBLE);
			}
			sysLayout.setBackgroundResource(R.drawable.rbtn_right_checked);
			actLayout.setBackgroundResource(R.drawable.rbtn_left_unchecked);
			actText.setTextColor(getResources().getColor(R.color.button_blue));
			sysText.setTextColor(getResources().getColor(R.color.white));
		}

	}

	protected void bindListeners() {
		sysLayout.setOnClickListener(this);
		actLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_left_img:
			finish();
			break;
		case R.id.act_layout:
			updateTabs(0);
			showFragment(0);
			// State 2 is stored when the screen opens in state 3 on the system tab. Opening the
			// activity tab afterwards clears the sticky red-point and count events and resets the
			// state to 0.
			if(PrefUtils.getNewsState(this)==2)
			{
				EventBus.getDefault().postSticky(false, "sysRedPoint");

				EventBus.getDefault().postSticky(0, "logoInfoNumber");
				PrefUtils.setNewsState(this, 0);
				MainActivity.hasNewMessage=false;
			}
			break;
		case R.id.sys_layout:
			updateTabs(1);
			showFragment(1);
			break;
		default:
			break;
		}
	}

	private void showFragment(int type) {
		// Each switch needs a fresh transaction because a committed one cannot be reused; replace
		// removes whichever fragment the container held.
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container, fragments.get(type));
		transaction.commit();
	}

	protected void initViews() {
		// 设置标题
		titleText = (TextView) findViewById(R.id.title_center_text);
		titleText.setText(R.string.news_center);
		backButton = (ImageView) findViewById(R.id.title_left_img);
		// The back button gets its listener here, because bindListeners only wires up the two
		// tabs.
		backButton.setOnClickListener(this);
		
		actLayout=(RelativeLayout) findViewById(R.id.act_layout);
		sysLayout=(LinearLayout) findViewById(R.id.sys_layout);
		actDot=(ImageView) findViewById(R.id.act_doc);
		sysText=(TextView) findViewById(R.id.sys_text);
		actText=(TextView) findViewById(R.id.act_text);
		// For state 1 the marks are cleared first. The case 1 branch below then calls
		// updateTabs(1), which can show the dot again when no one is logged in.
		if(tabIndex==1){
			PrefUtils.setNewsState(this, 0);
			MainActivity.hasNewMessage=false;
			EventBus.getDefault().postSticky(false, "sysRedPoint");
			actDot.setVisibility(View.GONE);
		}
		// State 3 opens the system tab, clears system unreads and stores state 2. States 0 and 2
		// open the activity tab, and 2 also clears the marks. Unknown values open the system tab.
		switch (tabIndex) {

		case 0:
			showFragment(0);
			updateTabs(0);
			break;
		case 1:
			showFragment(1);
			updateTabs(1);
			PrefUtils.clearSysUnread(this);
			break;
		case 2:
			showFragment(0);
			updateTabs(0);
			PrefUtils.setNewsState(this, 0);
			MainActivity.hasNewMessage=false;
			EventBus.getDefault().postSticky(false, "sysRedPoint");
			EventBus.getDefault().postSticky(0, "logoInfoNumber");
			break;
		case 3:
			showFragment(1);
			updateTabs(1);
			PrefUtils.clearSysUnread(this);
			PrefUtils.setNewsState(this, 2);
			break;
		default:
			showFragment(1);
			updateTabs(1);
			break;
		}

	}

}
