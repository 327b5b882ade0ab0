/*
 * Lists a user's records for one product and shows that product's account figures, with turn-in
 * and turn-out actions. The Regular passed in the intent drives every step. initData reads it and
 * registers the refresh receiver, which has to happen before findViewById, because findViewById
 * reads the Regular's status to decide whether the extra earnings block exists. initUI attaches
 * the adapter and header to the XListView and starts two requests: the record list and the account
 * info. Pull-to-refresh repeats both, and load-more asks for the next page. The turn flow is
 * spread over several methods: a user check, a security check that leads to card binding,
 * trade-password setup or a city insert, a password popup, a password check and order creation.
 * Every server call sends its JSON encrypted by CipherUtil as the "cipher" parameter through
 * HttpUtils.request, with a callback object built from this activity.
 */
package com.evvizo.core.regular;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.R;
import com.evvizo.core.bankCard.BindCardActivity;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.dayup.CommonProjectDetailActivity;
import com.evvizo.core.more.CjWentiActivity;
import com.evvizo.core.my_change.ProfitAmountActivity;
import com.evvizo.core.security.tradepwd.SetTradePwdActivity;
import com.evvizo.core.trade.purchase.RegularPurchaseFirstActivity;
import com.evvizo.core.trade.record.TradeRecordActivity;
import com.evvizo.core.ui.PromptDialog;
import com.evvizo.core.utils.AnalyticsUtil;
import com.evvizo.core.utils.AppInitializer;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.DialogUtils;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.KeyboardHelper;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.graph_view.XListView;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.CanCarry;
import model.Regular;
import model.UidObj;

import org.json.JSONObject;

public class RegularAssetsActivity extends BaseActivity
		implements View.OnClickListener, XListView.ListViewListener {
	private ImageView backImg;
	TextView topTitle;
	XListView listView;
	private LinearLayout assetsLay;
	private RelativeLayout assetLay;
	TextView  yesterday_earn,total_earn;
	RelativeLayout noData;
	TextView  all_earn,due_in_money;
	private Button turn_in;
	Button turn_out;

	AssetsAdapter assetsAdapter;
	private View headerView;
	List<Regular> regularList;
	/**
	 * pageSize is the record page length used when computing page numbers; status_in and
	 * status_out start at -1, and the total-asset click is ignored until both differ from -1.
	 */
	int pageSize = 10, status_in = -1, status_out = -1;
	Regular regular;
	List<CanCarry> canCarryList = new ArrayList<CanCarry>();
	/**
	 * Sent under "assert" by createTurnOrder, so it must hold the chosen asset before an order is
	 * created.
	 */
	String assertValue = "";
	View popupView;
	PopupWindow payPopup;
	private String userId;
	static final int VALUE_THREE = 3;
	static final int VALUE_FOUR = 4;
	static final int VALUE_ELEVEN = 11;
	PromptDialog bindCardDialog;
	PromptDialog setPasswordDialog;

	Handler messageHandler = new AssetsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regular_asset);
		// initData must come before findViewById, since findViewById calls regular.getStatus().
		initData();
		findViewById();
		initUI();
		setListener();
	}

	private BroadcastReceiver refreshReceiver = new AssetsRefreshReceiver(this);

	Handler refreshHandler;
	private void registerRefreshReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("action.refresh_actdetail"); // 只有持有相同的action的接受者才能接收此广播
		// 注册广播
		registerReceiver(refreshReceiver, myIntentFilter);
	}

	@Override
	protected void initData() {
		userId = PrefUtils.getString(this, "uid");
		regularList = new ArrayList<Regular>();
		// Requires extras with a Regular under "regular"; every later request and label reads this
		// object.
		regular = (Regular) getIntent().getExtras().getSerializable("regular");
		refreshHandler = new RefreshHandler(this);

		registerRefreshReceiver();

	}

	/**
	 * Turns each CanCarry into a map with the keys name, value (the amount with a label in front),
	 * checked, assertId and productCode, keeping list order; an empty list yields an empty item
	 * list.
	 */
	public void showCarryDialog(List<CanCarry> list) {
		List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", list.get(i).getDQcode());
			map.put("value", "金额：" + list.get(i).getKtx_money());
			map.put("checked", list.get(i).getChecked());
			map.put("assertId", list.get(i).getAssetsid());
			map.put("productCode", list.get(i).getProduct_code());
			items.add(map);
		}
		DialogUtils.showListDialog(this, items, new CarryChoiceListener(this));
	}

	@Override
	protected void findViewById() {
		turn_in = (Button) findViewById(R.id.product_turn_in);
		turn_out = (Button) findViewById(R.id.product_turn_out);
		backImg = (ImageView) findViewById(R.id.title_left_img);
		topTitle = (TextView) findViewById(R.id.title_center_text);
		backImg.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.lv_assets);

		headerView = LayoutInflater.from(this).inflate(R.layout.head_regular_assets, null);

		assetLay = (RelativeLayout) headerView.findViewById(R.id.ll_total_asset);
		yesterday_earn = (TextView) headerView.findViewById(R.id.yesterday_earn);
		total_earn = (TextView) headerView.findViewById(R.id.total_assets);
		noData = (RelativeLayout) headerView.findViewById(R.id.rl_no_data);
		// Only status "1" looks up all_earn, due_in_money and assetsLay and makes all_earn_lay
		// clickable; for any other status these fields stay null.
		if(regular.getStatus().equals("1")){
			all_earn = (TextView) headerView.findViewById(R.id.all_earn);
			due_in_money = (TextView) headerView.findViewById(R.id.due_in_money);
			assetsLay = (LinearLayout) headerView.findViewById(R.id.assetslay);
			assetsLay.setVisibility(View.VISIBLE);
			View earnLay = headerView.findViewById(R.id.all_earn_lay);
			earnLay.setOnClickListener(this);
		}
	}

	@Override
	protected void initUI() {
		assetsAdapter = new AssetsAdapter(regularList, regular, this);
		listView.setAdapter(assetsAdapter);
		topTitle.setText(regular.getName() + "资产");
		listView.addHeaderView(headerView);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setPullLoadEnable(false);
		listView.prepareRefresh();
		listView.setListViewListener(this, 1);
		// The two loads sit in separate try blocks, so a failure while building the record-list
		// request still lets the account info load.
		try {
			loadRecordList(0);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			loadAccountInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {
		turn_in.setOnClickListener(this);
		turn_out.setOnClickListener(this);
		assetLay.setOnClickListener(this);
		headerView.findViewById(R.id.iv_showing_ask).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_showing_ask:
			startActivity(new Intent(this,CjWentiActivity.class));
			break;
		case R.id.title_left_img:
			finish();
			break;
		case R.id.product_turn_in:
			if(!AppInitializer.isFastClick()){
				try {
					// Status "0" logs the regular-asset event and any other status logs the other
					// event; the 1 passed here marks turn-in, while turn-out passes 0, and the
					// value is handed on to UserCheckTurnCallback.
					if(regular.getStatus().equals("0")){
						AnalyticsUtil.onEvent(this,"Regularassets_rollin_click","Regularassets_rollin_hum");						
					}else{
						AnalyticsUtil.onEvent(this,"RZXassets_rollin_click","RZXassets_rollin_hum");						
					}
					checkUserThenTurn(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.product_turn_out:
			if(!AppInitializer.isFastClick()){
				try {
					checkUserThenTurn(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.ll_total_asset:
			Intent intent = new Intent(this, TradeRecordActivity.class);
			intent.putExtra("name", regular.getName());
			// The "type" extra is "regular" for status "0", "dayProduct" for "1", and is left out
			// for any other status.
			if(regular.getStatus().equals("0")){
				AnalyticsUtil.onEvent(this,"Regularassets_totalassets_click","Regularassets_totalassets_hum");
				intent.putExtra("type", "regular");
			}else if(regular.getStatus().equals("1")){
				AnalyticsUtil.onEvent(this,"RZXassets_totalassets_click", "RZXassets_totalassets_hum");
				intent.putExtra("type", "dayProduct");
			}
			// Returns before startActivity, so TradeRecordActivity never opens while either status
			// is still -1.
			if (status_in == -1 || status_out == -1) {
				return;
			}
			intent.putExtra("in", status_in);
			intent.putExtra("out", status_out);
			startActivity(intent);
			break;
		case R.id.all_earn_lay:
			Intent intentAll = new Intent(this, ProfitAmountActivity.class);
			intentAll.putExtra("productCode", regular.getCode());
			intentAll.putExtra("typeStr", "累计收益");
			startActivity(intentAll);
			break;
		}
	}

	/**
	 * With at least one record loaded it opens RegularPurchaseFirstActivity with the whole
	 * Regular; with an empty list it opens CommonProjectDetailActivity, passing the asset id and
	 * name instead.
	 */
	final void openTurnDetail() {
		Intent intent = new Intent();
		if(regularList.size() > 0){
			intent.setClass(RegularAssetsActivity.this, RegularPurchaseFirstActivity.class);
			intent.putExtra("regular", regular);
			startActivity(intent);
		}else{
			intent.setClass(RegularAssetsActivity.this, CommonProjectDetailActivity.class);
			intent.putExtra("assetid",regular.getAssetid());
			intent.putExtra("name", regular.getName());
			intent.putExtra("event_key", "");
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh(int id) {
		// Both calls share one try block, so if building the record-list request throws, the
		// account info is not reloaded.
		try {
			loadRecordList(0);
			loadAccountInfo();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore(int id) {
		try {
			loadRecordList(1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * type 0 asks for page "0" and clears the list first, so a refresh replaces the records
	 * instead of appending to them. Any other type asks for the next zero-based page worked out
	 * from the number of rows already loaded: with 20 rows and a pageSize of 10, ceil(2.0) gives
	 * page 2, and with 25 rows ceil(2.5) gives page 3.
	 */
	final void loadRecordList(final int type)
			throws UnsupportedEncodingException, Exception {
		// The no-data row is hidden and a waiting dialog shown before each request.
		noData.setVisibility(View.GONE);
		showWaittingDialog(this);
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		jsonObject.put("code", regular.getCode());
		jsonObject.put("status", "-1");
		jsonObject.put("productid", regular.getAssetid());
		jsonObject.put("pageSize", pageSize);
		int pageIndex = 0;
		if (type == 0) {
			jsonObject.put("page", "0");
			if (regularList.size() > 0) {
				regularList.clear();
			}
		} else {
			pageIndex = (int) Math
					.ceil(regularList.size() * 1.0 / pageSize);
			jsonObject.put("page", pageIndex);
		}
		RequestParams params = new RequestParams();
		// DES加密
		LogUtils.debug("DES", "json Str :" + jsonObject.toString());
		String mess = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", mess);
		LogUtils.debug("DES", "加密json Str :" + mess);
		LogUtils.debug("DES", "解密json Str :" + CipherUtil.decrypt(mess));
		// RecordListCallback receives the type so it can tell a first-page load from a next-page
		// one.
		HttpUtils.request("Cunbeiaccount/cunbeiRecordList",
				params, new RecordListCallback(this, type));
	}

	/**
	 * Sends only uid and the Regular's asset id, under "assetsid".
	 */
	final void loadAccountInfo() throws Exception {

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		jsonObject.put("assetsid", regular.getAssetid());
		RequestParams params = new RequestParams();
		// DES加密
		LogUtils.debug("DES", "json Str :" + jsonObject.toString());
		String mess = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", mess);
		LogUtils.debug("DES", "加密json Str :" + mess);
		LogUtils.debug("DES", "解密json Str :" + CipherUtil.decrypt(mess));
		HttpUtils.request("Cunbeiaccount/myAccount", params,
				new AccountInfoCallback(this));
	}

	/**
	 * Builds two prompt dialogs, one for the card-binding notice and one for the password notice,
	 * each with a "set now" action button wired to its own listener that receives this activity.
	 */
	private void initBindDialogs() {
		bindCardDialog = new PromptDialog(this,
				getResources().getString(R.string.bind_card_notice));
		bindCardDialog.actionButton
				.setText(getResources().getString(R.string.set_now_btn));
		bindCardDialog.actionButton
				.setOnClickListener(new BindCardClickListener(this));

		setPasswordDialog = new PromptDialog(this,
				getResources().getString(R.string.set_password_notice));
		setPasswordDialog.actionButton
				.setText(getResources().getString(R.string.set_now_btn));
		setPasswordDialog.actionButton
				.setOnClickListener(new SetPasswordClickListener(this));

	}

	final void ensureSecuritySetup() {
		// bankCardState == 0 leads to card binding and tradePwdState == 0 to trade-password setup;
		// only when both are non-zero does the city insert run, which continues the turn flow.
		if (JinrApp.getInstance().bankCardState == 0) {
			Intent intent = new Intent(this,BindCardActivity.class);
			startActivity(intent);
		} else {
			if (JinrApp.getInstance().tradePwdState == 0) {
				Intent intent = new Intent(this,SetTradePwdActivity.class);
				startActivity(intent);
			} else {
				// Exceptions from the city insert are printed and swallowed, so the turn flow
				// stops without any message.
				try {
					insertCity();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends only the uid.
	 */
	protected void insertCity() throws Exception {
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		LogUtils.info("CITY", "uid---" + userId);
		data.put("uid", userId);
		params.put("cipher", CipherUtil.encrypt(data.toString()));
		HttpUtils.request("User/formerInsertCity",
				params, new CityInsertCallback(this));
	}

	/**
	 * Reads the uid from PrefUtils again instead of using userId, and asks for the first page of
	 * 15 records with status "1", whereas loadRecordList sends status "-1".
	 */
	protected void loadRecentRecords() throws Exception {

		RequestParams params = new RequestParams();
		String uid = PrefUtils.getString(this, "uid");
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", uid);
		jsonObject.put("code", regular.getCode());
		jsonObject.put("page", "0");
		jsonObject.put("pageSize", "15");
		jsonObject.put("status", "1");
		params.put("cipher",
				CipherUtil.encrypt(jsonObject.toString()));
		HttpUtils.request("Cunbeiaccount/cunbeiRecordList",
				params, new RecentRecordCallback(this));
	}

	EditText passwordEdit;
	KeyboardHelper keyboardHelper;
	ImageView closeKeyboardButton;
	LinearLayout keyboardLayout;
	RelativeLayout loadingLayout;
	ProgressBar progressBar;
	TextView forgotPasswordText;

	/**
	 * Each call inflates a new popup and reassigns the fields above, so they always refer to the
	 * latest popup. The PopupWindow is focusable and anchored to the bottom edge.
	 */
	final void showPayPasswordPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.layout_paypassword, null);
		passwordEdit = (EditText) popupView.findViewById(R.id.eta_pwd);
		closeKeyboardButton = (ImageView) popupView
				.findViewById(R.id.close_keyboard);
		keyboardLayout = (LinearLayout) popupView
				.findViewById(R.id.keyboard_parts);
		loadingLayout = (RelativeLayout) popupView
				.findViewById(R.id.loading_page);
		progressBar = (ProgressBar) popupView.findViewById(R.id.progressbar);
		forgotPasswordText = (TextView) popupView
				.findViewById(R.id.forgot_password);
		payPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		payPopup.setBackgroundDrawable(dw);
		payPopup.setAnimationStyle(R.style.dialogWindowAnim);
		payPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		forgotPasswordText
				.setOnClickListener(new ForgotPasswordListener(this));

		closeKeyboardButton.setOnClickListener(new CloseKeyboardListener(this));
		keyboardHelper = new KeyboardHelper(popupView, payPopup,
				this, passwordEdit);
		/* 去除系统键盘 */
		passwordEdit.setFocusable(true);
		passwordEdit.setFocusableInTouchMode(true);
		passwordEdit.requestFocus();
		// The field keeps focus but gets InputType.TYPE_NULL, so characters reach it only through
		// KeyboardHelper, which was given the field and the popup.
		passwordEdit.setInputType(InputType.TYPE_NULL);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The activity window is dimmed to 0.7 alpha; the value stays until something sets the
		// window alpha again.
		params.alpha = 0.7f;
		getWindow().setAttributes(params); // 需要设置的window
		payPopup.setOnDismissListener(new PopupDismissListener(this));
		PasswordTextWatcher passwordWatcher = new PasswordTextWatcher(this);
		passwordEdit.addTextChangedListener(passwordWatcher);
	}

	/**
	 * 验证交易密码
	 * 
	 * @param password
	 * @throws Exception
	 */
	private void verifyBusinessPassword(String password) throws Exception {
		// The password travels with the uid inside the encrypted JSON under "busspwd", and
		// VerifyPasswordCallback receives the reply.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		jsonObject.put("busspwd", password);
		RequestParams params = new RequestParams();
		// DES加密
		String mess = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", mess);
		HttpUtils.request("User/verify_busspwd", params,
				new VerifyPasswordCallback(this));
	}

	protected void createTurnOrder() throws Exception {
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		// The order is built from the uid and assertValue alone.
		data.put("uid", userId);
		data.put("assert", assertValue);
		params.put("cipher", CipherUtil.encrypt(data
				.toString()));
		HttpUtils.request("JavaPay/userTurnOrdersCreate",
				params, new TurnOrderCallback(this));
	}

	/**
	 * 转入转出前检查用户
	 * 
	 * @throws Exception
	 */
	protected void checkUserThenTurn(final int need) throws Exception {
		// Same user check as in the product detail page, but using the userId field; need is
		// passed on to UserCheckTurnCallback.
		RequestParams params = new RequestParams();
		UidObj myUidObj = new UidObj(userId);
		Gson gson = new Gson();
		String strJson = gson.toJson(myUidObj);
		String strDES = CipherUtil.encrypt(strJson);
		LogUtils.debug("DES", "DESsTR:~~~" + strDES);
		LogUtils.debug("DES", "解密DESsTR:~~~" + CipherUtil.decrypt(strDES));
		params.put("cipher", strDES);
		HttpUtils.request("user/isuser", params,
				new UserCheckTurnCallback(this, need));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerRefreshReceiver, which initData calls.
		unregisterReceiver(refreshReceiver);// 取消注册刷新广播
	}

}
