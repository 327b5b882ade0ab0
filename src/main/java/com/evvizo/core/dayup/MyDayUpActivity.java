/*
 * Shows the user's holding in a day-interest product as a web page and offers turning money in or
 * out. onCreate reads three intent extras, binds the views, registers a refresh broadcast receiver
 * and requests the asset page. Each network step puts one JSON body, encrypted by CipherUtil, into
 * a "cipher" parameter and passes the reply to a callback object built with this activity. Turning
 * out is split into steps: user check, account setup check with old-user registration, password
 * popup, password verification and order creation. Package-private fields such as productCode are
 * read by these steps but not assigned in this class.
 */
package com.evvizo.core.dayup;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.PageLoadClient;
import com.evvizo.core.R;
import com.evvizo.core.ui.activity.BindCardActivity;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.security.tradepwd.SetTradePwdActivity;
import com.evvizo.core.trade.purchase.RegularPurchaseFirstActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.utils.ForgotPasswordListener;
import com.evvizo.core.utils.PasswordFocusListener;
import com.evvizo.core.utils.PopupDismissListener;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.KeyboardHelper;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.PasswordListener;

import com.loopj.android.http.RequestParams;

import model.Regular;
import model.UidObj;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MyDayUpActivity extends BaseActivity implements View.OnClickListener, PasswordListener {
	//网络请求回来的数据
	String productCode;

	private String userId;

	/**
	 * The two ids come from different extras: assetsId ("assetsid") keys the asset page and the
	 * turn-out order, while assetId ("assetid") is forwarded with the turn-in product.
	 */
	private String assetsId, assetId;

	String productName;

	private TextView titleText;

	private RelativeLayout turnInLayout;

	TextView turnOutText;

	private ImageView backImage;

	//交易相关
	String assetName;

	String orderStatus;
	
	PopupWindow payPopup;

	String turnOrderInfo; // 传入后台的转出订单项目参数

	//加载相关
	RelativeLayout turnOutLayout;

	String orderNumber;

	//网页相关
	private WebView webView;

	private KeyboardHelper keyboardHelper;

	static final int TURN_OUT_CODE = 3;

	static final int TURN_IN_CODE = 4;

	//输入密码的弹窗内控件
	EditText payPasswordEdit;

	private View payPopupView;

	private TextView forgotPasswordText;

	LinearLayout keyboardLayout;

	RelativeLayout loadingLayout;

	ProgressBar progressBar;

	ImageView closeKeyboardImage;

	LoadingDialog loadingDialog; // 加载对话框

	Handler handler = new DayUpHandler(this);

	private BroadcastReceiver refreshReceiver = new DayUpRefreshReceiver(this);

	/**
	 * 初始化视图
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydayup);
		loadingDialog = new LoadingDialog(this);

		assetsId = getIntent().getStringExtra("assetsid"); //用来获取理财信息
		assetId = getIntent().getStringExtra("assetid"); //用来传给交易页面
		productName = getIntent().getStringExtra("name");

		//绑定控件
		findViewById();
		// findViewById has to run first, because initUI and setListener use the views it assigns;
		// initData runs last, after the receiver is registered.
		initUI();
		setListener();

		//注册消息接收器
		registerRefreshReceiver();

		// 初始化工作 这里是执行网络请求等方法
		initData();
	}

	/**
	 * 绑定监听事件
	 */
	@Override
	public void onClick(View v) {
		// Built for every click, but only the turn-in branch fills and uses it.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 返回到前一级
		case R.id.title_left_img:
			finish();
			break;
		// 跳转到转出页面
		case R.id.rl_turnout:
			//一秒内的重复点击不响应
			if (!CommonUtil.isFastClick()) {
				//转出前先检测用户是否存在，检测结束后弹窗要求输入密码
				try {
					checkUserBeforeTurnOut();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// 点击跳到资金转入页面
		case R.id.rl_turnin:
			if (!CommonUtil.isFastClick()) {
				// The Regular carries only code, asset id, name and status "1". Passing it as the
				// "regular" extra requires Regular to be Serializable or Parcelable.
				Regular product = new Regular();
				product.setCode(productCode);
				product.setAssetid(assetId);
				product.setName(productName);
				product.setStatus("1");
				intent.putExtra("regular", product); // 传入一条定期的信息过去
				intent.setClass(this, RegularPurchaseFirstActivity.class);
				startActivity(intent);
				finish(); //点击转入后关闭该界面
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 加载初始数据
	 */
	@Override
	protected void initData() {
		// userId is read once here; the asset, password, order, user-check and bank-card requests
		// all reuse this value without reading it again.
		userId = PrefUtils.getString(this, "uid");
		try {
			loadAssetDetail();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把页面中的控件与xml中的控件绑定在一起
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backImage = (ImageView) findViewById(R.id.title_left_img);
		turnOutLayout = (RelativeLayout) findViewById(R.id.rl_turnout);
		// Turn-out starts disabled, so its click listener does not fire until the layout is
		// enabled again.
		turnOutLayout.setEnabled(false);
		turnInLayout = (RelativeLayout) findViewById(R.id.rl_turnin);
		turnOutText = (TextView) findViewById(R.id.tv_turnout);
		webView = (WebView) findViewById(R.id.mWebview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		// A plain WebViewClient keeps navigation inside this WebView; loadWebUrl later swaps it
		// for PageLoadClient.
		webView.setWebViewClient(new WebViewClient());
		turnOutLayout.setOnClickListener(this);
		turnInLayout.setOnClickListener(this);

	}
	
	/**
	 * 初始化UI中的控件，并绑定数据
	 */
	@Override
	protected void initUI() {
		titleText.setText("我的日增息");
	
	}
	
	@Override
	protected void setListener() {
		backImage.setOnClickListener(this);
	}

	/**
	 * 注册广播
	 */
	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refresh_actdetail");
		// Registered once per activity instance in onCreate and unregistered in onDestroy, so the
		// two calls stay paired.
		registerReceiver(refreshReceiver, filter);
	}

	//<editor-fold desc="请求相关">

	/**
	 * 根据项目id和用户id，加载资产的页面展示
	 */
	private void loadAssetDetail() throws Exception {
		//网络联接的参数封装
		RequestParams params = new RequestParams();
		JSONObject obj = new JSONObject();
		obj.put("uid", userId);
		// The server key is "assetsId", with the value taken from the "assetsid" extra, not the
		// "assetid" one.
		obj.put("assetsId", assetsId);
		params.put("cipher", CipherUtil.encrypt(obj.toString()));
		//网络请求
		HttpUtils.request("Cunbeiaccount/myAssertWeb", params, new AssetDetailCallback(this));
	}
	//</editor-fold>

	//<editor-fold desc="转出相关">

	/**
	 * 注销服务广播事件Receiver
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the single registration made in onCreate.
		unregisterReceiver(refreshReceiver);
	}

	/**
	 * 检测用户是否已绑卡和设置交易密码
	 */
	final void checkAccountSetup() {
		// bankCardState and tradePwdState are read here as 0/1 flags for bound card and trade
		// password; loadBankCards also requires bankCardState == 1.
		if (JinrApp.getInstance().bankCardState == 0) {	// 绑卡
			Intent intent = new Intent(this, BindCardActivity.class);
			startActivity(intent);
		} else if (JinrApp.getInstance().tradePwdState == 0) { //交易密码
			//设置交易密码界面
			Intent intent = new Intent(this, SetTradePwdActivity.class);
			startActivity(intent);
		} else { //进入转出第一步
			try {
				// The registration request is sent only when both the card and the password flags
				// are nonzero; its exceptions are printed, not thrown.
				insertFormerCity();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//<editor-fold desc="老用户注册相关">
	//老用户注册
	protected void insertFormerCity() throws Exception {
		RequestParams params = new RequestParams();
		String uid = PrefUtils.getString(MyDayUpActivity.this, "uid");
		JSONObject obj = new JSONObject();
		obj.put("uid", uid);
		params.put("cipher", CipherUtil.encrypt(obj.toString()));
		HttpUtils.request("User/formerInsertCity", params, new FormerCityCallback(this));
	}
	//</editor-fold>

	/**
	 * 弹窗要求输入密码
	 */
	@SuppressLint("InflateParams")
	private void showPayPasswordPopup() {
		// Inflated with a null parent, so the MATCH_PARENT by WRAP_CONTENT size given to the
		// PopupWindow below decides its dimensions.
		payPopupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_paypassword, null);
		payPasswordEdit = (EditText) payPopupView.findViewById(R.id.eta_pwd);
		closeKeyboardImage = (ImageView) payPopupView.findViewById(R.id.close_keyboard);
		keyboardLayout = (LinearLayout) payPopupView.findViewById(R.id.keyboard_parts);
		loadingLayout = (RelativeLayout) payPopupView.findViewById(R.id.loading_page);
		progressBar = (ProgressBar) payPopupView.findViewById(R.id.progressbar);
		forgotPasswordText = (TextView) payPopupView.findViewById(R.id.forgot_password);
		payPopup = new PopupWindow(payPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		payPopup.setBackgroundDrawable(dw);

		payPopup.setAnimationStyle(R.style.dialogWindowAnim);

		payPopup.showAtLocation(payPopupView, Gravity.BOTTOM, 0, 0);
		//为密码框添加焦点改变监听
		payPasswordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		//设置：忘记交易密码按钮的监听
		forgotPasswordText.setOnClickListener(new ForgotPasswordListener(this));
		//设置：关闭弹窗监听
		closeKeyboardImage.setOnClickListener(new CloseKeyboardListener(this));
		//弹窗键盘相关
		keyboardHelper = new KeyboardHelper(payPopupView, payPopup, this, payPasswordEdit);
		payPasswordEdit.setFocusable(true); //使得EditText可以响应输入
		payPasswordEdit.setFocusableInTouchMode(true); //模式为可以响应输
		payPasswordEdit.requestFocus(); //请求获取焦点

		//隐藏系统键盘
		payPasswordEdit.setInputType(InputType.TYPE_NULL);
		//背景虚化处理
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity window to 0.7 opacity while the popup is open;
		// PopupDismissListener, set next, receives this activity for the dismissal.
		lp.alpha = (float) 0.7;
		getWindow().setAttributes(lp);
		//设置PopuWindow的OnDismissListener实现恢复背景效果
		payPopup.setOnDismissListener(new PopupDismissListener(this));
		//绑定PopupWindow和密码输入框EditText
		PasswordTextWatcher pWTW = new PasswordTextWatcher(this);
		// The watcher is built with this activity, so typed password text is handled outside this
		// class.
		payPasswordEdit.addTextChangedListener(pWTW);
	}

	/**
	 * 验证交易密码，验证交易密码结果，去创建转出订单
	 */
	final void verifyTradePassword(String busspwd) throws Exception {
		// The password travels inside the encrypted body next to the userId read in initData.
		JSONObject object = new JSONObject();
		object.put("uid", userId);
		object.put("busspwd", busspwd);
		RequestParams requestParams = new RequestParams();
		requestParams.put("cipher", CipherUtil.encrypt(object.toString()));
		HttpUtils.request("User/verify_busspwd", requestParams, new VerifyPwdCallback(this));
	}
	
	/**
	 * 验证完成后生成转出订单
	 */
	final void createTurnOrder() throws Exception {
		//建立网络联接
		RequestParams params = new RequestParams();
		JSONObject obj = new JSONObject();
		obj.put("uid", userId);
		// Example: assetsId "A1" and productCode "P9" give "assertId=A1;productCode=P9"; a null id
		// is joined as the text "null" by string concatenation.
		turnOrderInfo = "assertId=" + assetsId + ";productCode=" + productCode;
		obj.put("assert", turnOrderInfo);
		params.put("cipher", CipherUtil.encrypt(obj.toString()));
		HttpUtils.request("JavaPay/userTurnOrdersCreate", params, new TurnOrderCallback(this));
	}
	//</editor-fold>

	//<editor-fold desc="用户是否存在验证">

	/**
	 * 转出之前，先检测下用户是否存在
	 */
	private void checkUserBeforeTurnOut() throws Exception {
		//建立网络联接
		RequestParams params = new RequestParams();
		// This body is serialized from a UidObj through Gson, unlike the other requests, which
		// build a JSONObject by hand.
		UidObj user = new UidObj(userId);
		params.put("cipher", CipherUtil.encrypt(new Gson().toJson(user)));
		HttpUtils.request("user/isuser", params, new UserCheckCallback(this));
	}
	//</editor-fold>

	//<editor-fold desc="响应密码相关操作">

	/**
	 * PasswordListener 密码弹窗监听,接口实现
	 * 需要交易密码
	 */
	@Override
	public void onPasswordRequired(String... tradepwd) {
		// Each call inflates a new popup and rebinds the popup fields, so they always refer to the
		// most recent popup.
		showPayPasswordPopup(); //弹窗要求输入密码
	}

	/**
	 * PasswordListener 密码弹窗监听,接口实现
	 * 密码窗口销毁
	 */
	@Override
	public void onPasswordDismiss() {
		//暂时啥也不做
	}
	//</editor-fold>

	//<editor-fold desc="请求网络">

	/**
	 * 根据链接请求网络数据
	 * 
	 * @param url
	 */
	public void loadWebUrl(String url) {
		// PageLoadClient replaces the plain WebViewClient set in findViewById for this WebView.
		webView.loadUrl(url);
		webView.setWebViewClient(new PageLoadClient());
	}

	/**
	 * 查询用户的银行卡信息
	 */
	protected void loadBankCards() throws Exception {
		int bankCardState = JinrApp.getInstance().bankCardState;
		// Bank cards are fetched only when bankCardState is 1; any other value sends no request.
		if (bankCardState == 1) {
			//网络联接的参数封装
			RequestParams params = new RequestParams();
			JSONObject obj = new JSONObject();
			obj.put("uid", userId);
			params.put("cipher", CipherUtil.encrypt(obj.toString()));
			//网络请求
			HttpUtils.request("yonghu/bank_card_list", params, new BankCardListCallback(MyDayUpActivity.this));
		}
	}	
	//</editor-fold>

}
