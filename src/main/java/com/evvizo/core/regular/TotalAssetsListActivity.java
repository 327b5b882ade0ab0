/*
 * Shows the user's assets. initData posts the encrypted uid to the account endpoint, and
 * MyAccountHandler receives the reply along with this activity. A receiver for the
 * "action.refresh_actdetail" broadcast, also given this activity, is registered at the end of
 * onCreate and unregistered in onDestroy. The header view carries the annual earnings text. Taps
 * lead to the trade record screen, to the entrance screen when logged out, or to the user check
 * handled by AssetsUserCheckHandler.
 */
package com.evvizo.core.regular;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.trade.record.NewTradeRecordActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.graph_view.XListView;
import com.evvizo.graph_view.XListView.ListViewListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import model.RegularAccount;
import model.UidObj;

import org.json.JSONObject;

public class TotalAssetsListActivity extends BaseActivity implements
		OnClickListener, ListViewListener {
	private ImageView backImg;
	private TextView titleText;
	XListView listView;
	AssetsAdapter adapter;
	private View headView;
	private View emptyView;
	LinearLayout noLoginLay;
	private Button investButton;
	private RelativeLayout noAssetsDealRecordLay;
	RelativeLayout assetsListLay;
	TextView annualEarningsText;
	private String userId;
	List<RegularAccount> regularAccounts = new ArrayList<RegularAccount>();

	/**
	 * Created with the activity, but registered only after onCreate has set up the views and
	 * started the first load.
	 */
	private BroadcastReceiver refreshReceiver = new TotalAssetsRefreshReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assets);
		findViewById();
		initData();
		initUI();
		setListener();
		registerRefreshReceiver();
	}

	private void registerRefreshReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.refresh_actdetail");
		registerReceiver(refreshReceiver, intentFilter);
	}

	@Override
	public void onRefresh(int id) {
	}

	@Override
	public void onLoadMore(int id) {
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.no_assets_deal_record_lay:
			// Both record entries behave the same way: logged-in users see the trade record
			// screen, and everyone else sees the entrance screen.
			if (CommonUtil.isLoggedIn()) {
				intent = new Intent(this, NewTradeRecordActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(this, EntranceActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.deal_record_lay:
			if (CommonUtil.isLoggedIn()) {
				intent = new Intent(this, NewTradeRecordActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(this, EntranceActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.title_left_img:
			finish();
			break;
		// Same gating as the detail screen: the fast-click guard, then login, then the server
		// user check.
		case R.id.immediate_investment_btn:
			if (CommonUtil.isFastClick()) {
				return;
			}
			if (!CommonUtil.isLoggedIn()) {
				intent = new Intent(TotalAssetsListActivity.this,
						EntranceActivity.class);
				startActivity(intent);
				return;
			}
			try {
				checkUserAndInvest();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		userId = PrefUtils.getString(this, "uid");
		titleText.setText("我的资产");
		try {
			loadMyAccount();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backImg = (ImageView) findViewById(R.id.title_left_img);
		listView = (XListView) findViewById(R.id.assets_list);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Inflated with no parent and added as a list header, so views inside it, such as the
		// earnings text, must be looked up on headView rather than on the activity.
		headView = View.inflate(this, R.layout.activity_assets_head, null);
		noLoginLay = (LinearLayout) findViewById(R.id.no_login_lay);
		investButton = (Button) findViewById(R.id.immediate_investment_btn);
		noAssetsDealRecordLay = (RelativeLayout) findViewById(R.id.no_assets_deal_record_lay);
		// The header is added before this class sets any adapter. Older platform versions reject
		// addHeaderView once an adapter is attached.
		listView.addHeaderView(headView);
		assetsListLay = (RelativeLayout) findViewById(R.id.assets_list_lay);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		annualEarningsText = (TextView) headView
				.findViewById(R.id.annual_earnings_tv);
		
		// This entry is wired here, while the other clickable views are wired in setListener.
		findViewById(R.id.deal_record_lay).setOnClickListener(this);
	}

	@Override
	protected void initUI() {
	}

	@Override
	protected void setListener() {
		backImg.setOnClickListener(this);
		noLoginLay.setOnClickListener(this);
		investButton.setOnClickListener(this);
		noAssetsDealRecordLay.setOnClickListener(this);
	}

	/**
	 * Uses the userId field read in initData, so it must run after initData. A missing uid is
	 * dropped from the JSON by org.json's put.
	 */
	final void loadMyAccount() throws Exception {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		RequestParams params = new RequestParams();
		params.put("cipher", CipherUtil.encrypt(jsonObject.toString()));
		HttpUtils.post("Cunbeiaccount/myAccount", params,
				new MyAccountHandler(this));
	}

	protected void checkUserAndInvest() throws Exception {
		RequestParams params = new RequestParams();
		// Reads the uid from preferences again instead of using userId, so a uid stored after
		// initData is still picked up here.
		String uid = PrefUtils.getString(this, "uid");
		UidObj uidObj = new UidObj(uid);
		params.put("cipher", CipherUtil.encrypt(new Gson().toJson(uidObj)));
		HttpUtils.post("user/isuser", params, new AssetsUserCheckHandler(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the single registration in onCreate. Unregistering a receiver that is not
		// registered throws, so this must run only once.
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

}
