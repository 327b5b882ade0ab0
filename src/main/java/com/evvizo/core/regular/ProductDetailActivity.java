/*
 * Shows one regular-product holding, which arrives in the launching intent under "regular", and
 * routes the user onward from it. onCreate runs its steps in a fixed order: views are looked up,
 * then the RegularAccount and its asset id are read, then initUI fills the views, so initData must
 * run before initUI. Comparing the asset id with fixedCode picks one of two label sets. It also
 * decides whether the submit button opens RegularListActivity directly or first checks login and
 * asks the server about the user through checkIsUser. A refresh receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.evvizo.core.regular;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvizo.core.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.login.LoginChecker;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.utils.AppInitializer;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import model.RegularAccount;
import model.UidObj;

/**
 * 常规产品的详情页 activity_gular_assets_info
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backImg;
	private TextView titleName,topTitle,money_all,annual_earn,pre_yield_title,
			pre_yield_money,total_yield_title,total_yield_amt,deal_record_txt;
	private Button submit_btn;
	private RelativeLayout deal_record_lay;
	private String userId;
	private String assetsId;
	/**
	 * Asset id that switches the page to its first layout: yesterday and historical yield labels,
	 * the record row hidden, and the submit button going straight to the product list.
	 */
	private final String fixedCode = "101";
	RegularAccount account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gular_assets_info);
		findViewById();
		initData();
		initUI();
		setListener();
		registerRefreshReceiver();
	}

	/**
	 * Built with this activity as its argument; each registration in onCreate is matched by one
	 * unregisterReceiver in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new ProductRefreshReceiver(this);

	private void registerRefreshReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("action.refresh_actdetail"); // 只有持有相同的action的接受者才能接收此广播
		// 注册广播
		registerReceiver(refreshReceiver, myIntentFilter);
	}

	@Override
	public void onClick(View v) {
		// One Intent is shared by the branches below; the not-logged-in branch replaces it with a
		// new one aimed at EntranceActivity.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.deal_record_lay:
			intent.putExtra("regular", account);
			intent.setClass(ProductDetailActivity.this, RegularRecodeListActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_submit:
			// Holdings with the fixed code skip the fast-click and login checks entirely.
			if (assetsId.equals(fixedCode)) {
				intent.setClass(ProductDetailActivity.this,
						RegularListActivity.class);
				startActivity(intent);
				return;
			}
			// When AppInitializer.isFastClick() returns true the click is dropped and nothing
			// opens.
			if(!AppInitializer.isFastClick()){
				if(LoginChecker.isLoggedIn(MainActivity.loginState)){
					try {
						// Any exception from building or encrypting the request is printed and
						// swallowed, so the user simply stays on this page.
						checkIsUser();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					intent = new Intent(this,EntranceActivity.class);
					startActivity(intent);
				}
			}
			break;
		}
	}

	@Override
	protected void initData() {
		userId = PrefUtils.getString(this, "uid");
		// Precondition: the intent must carry a RegularAccount under "regular", because account is
		// dereferenced on the very next line.
		account = (RegularAccount) getIntent().getSerializableExtra("regular");
		assetsId = account.getAssetsid();
	}

	@Override
	protected void findViewById() {
		topTitle = (TextView) findViewById(R.id.title_center_text);
		backImg = (ImageView) findViewById(R.id.title_left_img);
		titleName = (TextView) findViewById(R.id.title_tv);
		money_all = (TextView) findViewById(R.id.all_assets_tv);
		annual_earn = (TextView) findViewById(R.id.now_annual_earnings_tv);
		//昨日活期收益
		pre_yield_title = (TextView) findViewById(R.id.pre_yield_money_tv);
		pre_yield_money = (TextView) findViewById(R.id.pre_yield_money);
		total_yield_title = (TextView) findViewById(R.id.total_yield_money_tv);
		total_yield_amt = (TextView) findViewById(R.id.total_yield_money);
		deal_record_txt = (TextView) findViewById(R.id.deal_record_tv);
		submit_btn = (Button) findViewById(R.id.btn_submit);
		deal_record_lay = (RelativeLayout) findViewById(R.id.deal_record_lay);
	}

	@Override
	protected void initUI() {
		if (assetsId.equals(fixedCode)) {
			pre_yield_title.setText("昨日活期收益(元)");
			total_yield_title.setText("历史累积收益(元)");
			submit_btn.setText("提升收益");
			deal_record_lay.setVisibility(View.GONE);
			// Double.parseDouble throws on null or non-numeric text, so these account fields must
			// hold numbers; "%.2f" rounds to two decimals, e.g. "3.456" shows as "3.46".
			pre_yield_money.setText(String.format("%.2f", Double.parseDouble(account.getYieldyesterday())));
			total_yield_amt.setText(String.format("%.2f", Double.parseDouble(account.getTotalyieldamt())));
		}else{
			pre_yield_title.setText("已为您赚取(元)");
			total_yield_title.setText("预计总收益(元)");
			submit_btn.setText("继续转入");
			deal_record_lay.setVisibility(View.VISIBLE);
			// In this branch the two amounts trade places: the first line shows total yield and
			// the second shows the yield amount.
			pre_yield_money.setText(String.format("%.2f", Double.parseDouble(account.getTotalyieldamt())));
			total_yield_amt.setText(String.format("%.2f", Double.parseDouble(account.getYieldamt())));
			deal_record_txt.setText(account.getName() + "投资记录");
		}
		topTitle.setText(account.getName());
		titleName.setText(account.getName() + "资产(元)");
		money_all.setText(String.format("%.2f", Double.parseDouble(account.getMoney())));
		// The rate is treated as already being a percentage, so "7.2" is shown as "7.20%".
		annual_earn.setText(String.format("%.2f", Double.parseDouble(account.getRate()))+"%");
	}

	@Override
	protected void setListener() {
		backImg.setOnClickListener(this);
		deal_record_lay.setOnClickListener(this);
		submit_btn.setOnClickListener(this);
	}

	/**
	 * 判断用户是否存在
	 */
	protected void checkIsUser() throws Exception {
		String uid = PrefUtils.getString(this, "uid");
		UidObj myUidObj = new UidObj(uid);
		RequestParams params = new RequestParams();
		Gson gson = new Gson();
		// UidObj goes through Gson to JSON, then through CipherUtil, and is sent as the single
		// "cipher" parameter; UserCheckCallback receives this activity so it can act on the reply.
		String strJson = gson.toJson(myUidObj);
		String strDes = CipherUtil.encrypt(strJson);
		params.put("cipher", strDes);
		HttpUtils.request("user/isuser", params, new UserCheckCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerRefreshReceiver in onCreate.
		unregisterReceiver(refreshReceiver);// 取消注册刷新广播
	}
}
