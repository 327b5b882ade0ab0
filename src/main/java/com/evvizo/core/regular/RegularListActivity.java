/*
 * Lists regular products for the signed-in uid. initData posts the encrypted uid to the list
 * endpoint, and CunbeiListHandler receives the reply along with this activity. A product choice
 * comes back over EventBus with the tag "regularVerifyuser"; onRegularVerified stores it and posts
 * a user check handled by ListUserCheckHandler. The EventBus registration made in initData is
 * undone in onDestroy, and both pull gestures are off, so the list loads once.
 */
package com.evvizo.core.regular;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.graph_view.XListView;
import com.evvizo.graph_view.XListView.ListViewListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import model.Regular;
import model.UidObj;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RegularListActivity extends BaseActivity implements OnClickListener, ListViewListener {
	private ImageView backImg;
	private TextView titleText;
	XListView listView;
	private String userId;
	Regular selectedRegular;
	List<Regular> regularList = new ArrayList<Regular>();
	RegularListAdapter adapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regular);
		// titleText is set in initData, so the view lookups must run first.
		findViewById();
		initData();
		initUI();
		setListener();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Balances the register call in initData, so the bus stops delivering to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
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
	
	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		// Null when no uid is stored; org.json's put then leaves the key out of the list request.
		userId = PrefUtils.getString(this, "uid");
		titleText.setText("存呗");
		try {
			loadList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backImg = (ImageView) findViewById(R.id.title_left_img);
		listView = (XListView) findViewById(R.id.regular_list);
		// Over-scroll and both pull gestures are off, which leaves the empty onRefresh and
		// onLoadMore with nothing to react to.
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}
	
	@Override
	protected void initUI() {
	}
	
	@Override
	protected void setListener() {
		backImg.setOnClickListener(this);
	}
	
	@Override
	public void onRefresh(int id) {
	}

	@Override
	public void onLoadMore(int id) {
	}
	
	private void loadList() throws Exception {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		RequestParams params = new RequestParams();
		params.put("cipher", CipherUtil.encrypt(jsonObject.toString()));
		HttpUtils.post("Cunbeiaccount/getCunbeiList", params, new CunbeiListHandler(this));
	}
	
	/**
	 * Same user check as on the detail screen. Here the reply goes to ListUserCheckHandler, which
	 * is given this activity and so can read selectedRegular.
	 */
	protected void checkUserAndVerify() throws Exception {
		RequestParams params = new RequestParams();
		String uid = PrefUtils.getString(this, "uid");
		UidObj uidObj = new UidObj(uid); 
		params.put("cipher", CipherUtil.encrypt(new Gson().toJson(uidObj)));
		HttpUtils.post("user/isuser", params, new ListUserCheckHandler(this));
	}
	
	/**
	 * Acts only when the tap is not a fast repeat. Logged-in users start the server
	 * user check, and others are sent to the entrance screen.
	 */
	@Subscriber(tag = "regularVerifyuser")
	public void onRegularVerified(Regular regular) {
		try {
			if (!CommonUtil.isFastClick()) {
				if (CommonUtil.isLoggedIn()) {
					// Stored before the request, so the chosen product is still held when the
					// asynchronous reply arrives.
					selectedRegular = regular;
					checkUserAndVerify();
				} else {
					Intent intent = new Intent();
					intent.setClass(this, EntranceActivity.class);
					startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
