/*
 * Shows the user's total assets as a pull-to-refresh list with a tappable summary header, or a
 * login prompt when no uid is stored. getAssetsList asks the server for the list and hands the
 * reply to AssetsListCallback. It runs on creation when a uid is stored, on a pull-to-refresh, on
 * a tap of the login prompt while logged in, and on each "action.refresh_actdetail" broadcast.
 * accounts and instance are static, so every instance of this activity shares them and they
 * outlive any one instance.
 */
package com.evvizo.core.regular;

import com.evvizo.core.util.CommonUtil;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.trade.record.NewTradeRecordActivity;
import com.evvizo.core.utils.AnalyticsUtil;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.graph_view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import model.RegularAccount;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class FragmentTotalAssets extends BaseActivity implements
		View.OnClickListener, XListView.ListViewListener {

	private TextView titleText;
	private ImageView backImage;
	LinearLayout loginLayout;
	RelativeLayout assetsListLayout;

	XListView assetsList;

	/**
	 * Static: one list object shared by all instances of this activity and kept after they are
	 * destroyed.
	 */
	static List<RegularAccount> accounts = new ArrayList<RegularAccount>();
	AssetsAdapter adapter;
	/**
	 * Assigned in onCreate, so it refers to the most recently created instance of this activity.
	 */
	public static FragmentTotalAssets instance;

	private View headView;
	TextView annualEarningsText;

	/**
	 * Reloads the list on each "action.refresh_actdetail" broadcast. MyRegularActivity listens for
	 * the same action, so one broadcast refreshes both screens while both are registered. Failures
	 * while building the request are only printed.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("action.refresh_actdetail".equals(action)) {
				try {
					getAssetsList();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assets);
		instance = this;
		// findViewById must run first, because initData writes to titleText and the two layouts
		// and setListener needs loginLayout and backImage.
		findViewById();
		initData();
		setListener();
		registerRefreshReceiver();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;

		case R.id.no_login_lay:
			// Login state is read from the stored isLogin flag.
			if (!CommonUtil.isLoggedIn()) {
				startActivity(new Intent(FragmentTotalAssets.this,
						EntranceActivity.class));
			} else {
				// When the user is already logged in, a tap on the prompt retries the list request
				// instead of opening the login screen.
				try {
					getAssetsList();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.ll_head_view:
			// The analytics event is sent on every header tap, whether or not the user is logged
			// in.
			AnalyticsUtil.trackEvent(this, "Totalassets_click",
					"Totalassets_hum");
			if (!CommonUtil.isLoggedIn()) {
				startActivity(new Intent(FragmentTotalAssets.this,
						EntranceActivity.class));
			} else {
				startActivity(new Intent(FragmentTotalAssets.this,
						NewTradeRecordActivity.class));
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initData() {
		titleText.setText("总资产");
		try {
			// This choice rests on whether the stored uid is empty, not on CommonUtil.isLoggedIn
			// as in onClick. With an empty uid the list is hidden and the login prompt is shown.
			// Otherwise the list is requested and the layouts keep their inflated visibility.
			if (PrefUtils.getString(this, "uid").equals("")) {
				assetsListLayout.setVisibility(View.GONE);
				loginLayout.setVisibility(View.VISIBLE);
			} else {
				getAssetsList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshAccounts() {

		if (accounts != null) {
			accounts.clear();
		}

		// test data
		for (int i = 0; i < 3; i++) {
			RegularAccount temp = new RegularAccount();
			temp.setMoney("100");
			temp.setName("随便写的" + i);
			temp.setRgb("#FFC363");
			accounts.add(temp);
		}

		if (adapter == null) {
			adapter = new AssetsAdapter(FragmentTotalAssets.this, accounts);
			assetsList.setAdapter(adapter);
		} else {
			adapter.data = accounts;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void findViewById() {
		// EventBus registration happens here, so this method must run once per instance. onDestroy
		// undoes it.
		EventBus.getDefault().register(this);
		titleText = (TextView) findViewById(R.id.title_center_text);
		backImage = (ImageView) findViewById(R.id.title_left_img);
		loginLayout = (LinearLayout) findViewById(R.id.no_login_lay);
		assetsListLayout = (RelativeLayout) findViewById(R.id.assets_list_lay);
		assetsList = (XListView) findViewById(R.id.assets_list);

		assetsList.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// The header is inflated without a parent and added to the list as a header row. Its
		// ll_head_view child routes taps to this activity's onClick.
		headView = View.inflate(FragmentTotalAssets.this,
				R.layout.activity_assets_head, null);
		headView.findViewById(R.id.ll_head_view).setOnClickListener(this);
		annualEarningsText = (TextView) headView
				.findViewById(R.id.annual_earnings_tv);

		assetsList.addHeaderView(headView);
		assetsList.setPullLoadEnable(false); // 是否启用加载更多
		assetsList.setPullRefreshEnable(true);// 是否启用刷新
		assetsList.setup();
		assetsList.setListViewListener(this, 1);
		assetsList
				.setOnItemClickListener(new AssetsItemClickListener(this));
	}

	@Override
	protected void setListener() {
		loginLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
	}

	@Override
	protected void initUI() {
	}

	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refresh_actdetail");
		registerReceiver(refreshReceiver, filter);
	}

	/**
	 * Puts the stored uid into a JSON object, encrypts the whole JSON string with CipherUtil and
	 * posts it as the single "cipher" form field. Nothing is returned here; AssetsListCallback
	 * receives the reply along with this activity.
	 */
	final void getAssetsList() throws Exception {
		JSONObject params = new JSONObject();
		params.put("uid", PrefUtils.getString(this, "uid"));

		RequestParams cparams = new RequestParams();
		cparams.put("cipher", CipherUtil.encrypt(params.toString()));
		HttpUtils.post("Cunbeiaccount/myAccount", cparams,
				new AssetsListCallback(this));

	}

	@Override
	public void onDestroy() {
		// Undoes both registrations made during onCreate. Unregistering a receiver that was never
		// registered throws IllegalArgumentException, so this relies on onCreate having reached
		// registerRefreshReceiver.
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefresh(int id) {
		try {
			if (!PrefUtils.getString(this, "uid").equals("")) {
				getAssetsList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore(int id) {
	}

}
