/*
 * Runs the first step of a transfer-in purchase: it shows the bound bank card, loads limit and
 * arrival-time data, checks the entered amount and starts payment. onCreate calls initData,
 * findViewById, initUI and setListener in that order, because each step uses fields the one before
 * it filled; onResume then refreshes the card and prompts for any missing setup. Most requests put
 * a JSON object through CipherUtil into a "cipher" parameter and post it with a callback object
 * that receives this activity. Package-private fields such as amount, numId and the dialogs hold
 * the state those callbacks and handlers share.
 */
package com.evvizo.core.trade.purchase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.R;
import com.evvizo.core.utils.ForgotPasswordListener;
import com.evvizo.core.utils.PasswordFocusListener;
import com.evvizo.core.utils.PopupDismissListener;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.pay.BaseHelper;
import com.evvizo.core.pay.PayOrder;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.utils.AnalyticsUtil;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.KeyboardHelper;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenbevio.secure.model.PayResult;

import java.util.Locale;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申购第一步
 */
@SuppressWarnings("deprecation")
public class PurchaseFirstActivity extends BaseActivity implements
		View.OnClickListener {
	
	private ImageView titleLeftImg;// 返回按钮
	private TextView titleCenterText;// 标题
	private Button limitNoteButton;// 限额说明按钮
	private TextView bankNameText;// 银行卡名称
	private TextView bankNoText;// 尾号
	ImageView bankLogoView;// 银行卡图标
	private View bankCardInfoView;// 银行卡信息
	EditText amountEdit;// 申购金额
	Button submitButton;// 提交按钮
	TextView timeInText;// 快速到账
	Handler statusHandler;
	KeyboardHelper keyboardHelper = null;
	EditText passwordEdit;
	Button noticeButton;// 申购须知按钮
	TextView noticeText;// 申购须知
	TextView limitMoneyText;// 限额信息
	TextView outOfLimitText;
	long timestamp;

	/**
	 * Starts as "0" so that an untouched or empty amount is treated the same as zero in onClick.
	 */
	String amount = "0";
	private String userId = "";
	private String money = "";
	private String eventKey = "";
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;

	private static final int TIME_OUT = 5000;
	/** 绑卡、设置密码提示框 */
	ConfirmDialog bindCardDialog, setPasswordDialog;
	/** 弹出对话框 */
	PopupWindow popupWindow;
	ProgressBar progressBar;
	TextView forgotPasswordText;
	LinearLayout keyboardParts;
	RelativeLayout loadingPage;
	ImageView closeKeyboardView;
	View topView, bottomView;
	View payPasswordView;// 输入支付密码界面
	/** 资金密码界面 */
	static final int MODE_PASSWORD = 4;
	/**
	 * Static reference assigned at the end of onCreate; each newly created instance overwrites it.
	 */
	public static PurchaseFirstActivity instance = null;
	/** 当前状态标志位 */
	int state = 0;
	/** 银行卡模式 */
	static final int MODE_BANK_CARD = 3;
	/**
	 * payFail sends this value as num_id, so it must be set before payFail runs.
	 */
	String numId;

	@SuppressLint("HandlerLeak")
	Handler itemClickHandler = new ItemClickHandler(this);
	Handler cityInsertHandler = new CityInsertHandler(this);
	/**
	 * 支付结果Handler
	 */
	Handler resultHandler = this.createResultHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_first);

		imageLoader = ImageLoader.getInstance();
		// The image loader is initialized with the default configuration on every onCreate.
		imageLoader.init(ImageLoaderConfiguration.createDefault(
				getApplicationContext()));

		// Only disk caching is turned on; every other display option keeps the library default.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).build();

		// 初始化
		initData();
		// 获取控件对象
		findViewById();
		// 初始化赋值
		initUI();
		// 设置监听事件
		setListener();

		// Assigned only after all setup steps, so code reading instance sees found views and built
		// dialogs.
		instance = this;
	}

	/**
	 * Both dialogs are built in advance but only shown by showPendingDialogs, which is why initUI
	 * must call this before the first onResume.
	 */
	private void initDialogs() {
		// 设置银行卡
		bindCardDialog = new ConfirmDialog(this, getResources().getString(
				R.string.bind_card_notice));
		bindCardDialog.confirmButton.setText(getResources().getString(
				R.string.set_now_btn));
		bindCardDialog.confirmButton
				.setOnClickListener(new BindCardClickListener(this));

		// 设置密码
		setPasswordDialog = new ConfirmDialog(this, getResources().getString(
				R.string.set_password_notice));
		setPasswordDialog.confirmButton.setText(getResources().getString(
				R.string.set_now_btn));
		setPasswordDialog.confirmButton
				.setOnClickListener(new SetPasswordClickListener(this));
	}

	/**
	 * 显示隐藏的对话框
	 */
	private void showPendingDialogs() {
		// 是否有可用银行卡
		if (JinrApp.getInstance().bankCardState == 0) { // 无
			// The card check wins: with bankCardState 0 and tradePwdState 0 only the bind-card
			// dialog appears, so at most one dialog is shown per resume.
			bindCardDialog.showDialog();
		} else {
			// 是否设置资金密码
			if (JinrApp.getInstance().tradePwdState == 0) { // 未设置
				setPasswordDialog.showDialog();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 刷新银行卡
		refreshBankInfo();
		// 刷新列表（用于初始化产品是否存在活动和是否限额）
		try {
			loadBankCardList();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 是否显示对话框
		showPendingDialogs();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData() {
		// userId must be set here first, because findViewById and initUI already send requests
		// that include it.
		userId = PrefUtils.getString(this, "uid");
		// 初始化活动KEY
		eventKey = getIntent().getStringExtra("event_key");

		// eventKey can be null when the extra is missing; the pay requests check for null and
		// empty before adding it.
		statusHandler = new StatusHandler(this);
	}

	@Override
	protected void findViewById() {
		titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
		titleCenterText = (TextView) findViewById(R.id.title_center_text);
		limitNoteButton = (Button) findViewById(R.id.btn_limit_note);
		bankNameText = (TextView) findViewById(R.id.tv_bank_name);
		bankNoText = (TextView) findViewById(R.id.tv_bank_no);
		bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);
		bankCardInfoView = findViewById(R.id.layout_bank_card_info);

		amountEdit = (EditText) findViewById(R.id.puchase_et1);
		submitButton = (Button) findViewById(R.id.purchase_submit_bt);
		timeInText = (TextView) findViewById(R.id.tv_time_in);
		limitMoneyText = (TextView) findViewById(R.id.tv_limit_money);
		outOfLimitText = (TextView) findViewById(R.id.out_of_limit_turnin);
		noticeButton = (Button) findViewById(R.id.btn_notice);

		// 到账时间
		try {
			// Sent from here because userId has already been read by initData.
			loadComTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Colors the characters from start up to but not including end, for example start 3 and end 6
	 * color characters 3 to 5; exclusive flags keep text inserted at either edge uncolored.
	 */
	protected void setSpanColor(TextView textView, int start, int end, int color) {
		SpannableString ss = new SpannableString(textView.getText());
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
		ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ss);
	}

	@Override
	protected void initUI() {
		titleCenterText.setText(R.string.c_turn_in);
		limitMoneyText.setText("您的账户本次最多可转入");
		
		// Must run before onResume, whose showPendingDialogs uses these dialogs.
		initDialogs();
		
		try {
			loadLimitMoney();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {
		titleLeftImg.setOnClickListener(this);
		limitNoteButton.setOnClickListener(this);
		amountEdit.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Submit starts unclickable and stays that way until other code enables it.
		submitButton.setClickable(false);
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		amountEdit.setOnEditorActionListener(new AmountEditorActionListener(
				this));
	}

	@SuppressLint("DefaultLocale") @Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_img:// 返回按钮
			// Resets the shared limitState before leaving, so the previous screen sees tab 0 and
			// no refresh request.
			PrefUtils.limitState.tabIndex = 0;
			PrefUtils.limitState.refreshFlag = false;
			finish();
			break;
		case R.id.btn_limit_note:// 限额说明
			openLimitNote();
			break;
		case R.id.puchase_et1:// 金额输入框
			AnalyticsUtil.onEvent(this, "Currentin_money_click",
					"Currentin_money_hum");
			break;
		// 提交申购
		case R.id.purchase_submit_bt: {
			// The fast-click guard returns before the button is disabled, so a quick second tap is
			// dropped without side effects.
			if (CommonUtil.isFastClick()) {
				return;
			}
			AnalyticsUtil.onEvent(this, "Currentin_check_click",
					"Currentin_check_hum");
			submitButton.setClickable(false);
			amount = amountEdit.getText().toString();
			// Empty input becomes "0", which only matches the exact text "0"; "0.00" fails that
			// test and reaches the numeric check, where 0.0 is below 1 and shows the input_int
			// toast.
			if ("".equals(amount)) {
				amount = "0";
			}
			if (amount.equals("0")) {
				ToastUtils.show(
						this,
						getResources().getString(R.string.please_input)
								+ getResources().getString(R.string.purchase_no));
			} else if (Double.parseDouble(amount) >= 1) {
				showWaittingDialog(this);
				try {
					// A daemon timer runs PayTimerTask at once and then every 1000 ms; the task
					// receives the timer itself.
					Timer timer = new Timer(true);
					timer.schedule(new PayTimerTask(this, timer), 0, 1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ToastUtils.show(this, R.string.input_int);
			}
			break;
		}

		default:
			break;
		}
	}

	/**
	 * 打开限额说明界面
	 */
	final void openLimitNote() {
		if (CommonUtil.isNetworkAvailable()) {
			Intent intent = new Intent(this, PurchaseLimitNoteActivity.class);
			// Type "0" makes PurchaseLimitNoteActivity load its fixed page instead of reading a
			// url extra.
			intent.putExtra("type", "0");
			startActivity(intent);
		} else {
			// When offline, a dialog offers a retry instead of opening the page.
			final ConfirmDialog dialog = new ConfirmDialog(this,
					getString(R.string.warning),
					getString(R.string.net_error_tip));
			dialog.confirmButton.setText("重试");
			dialog.cancelButton
					.setOnClickListener(new com.evvizo.core.bankCard.CancelClickListener(
							this, dialog));
			dialog.confirmButton
					.setOnClickListener(new RetryClickListener(this,
							dialog));
			dialog.showDialog();
		}
	}

	private void loadBankLogo() throws Exception {
		final String bankCardId = PrefUtils.getString(this, "bank_card_id");
		// No request is sent while no card id is stored.
		if (bankCardId != null && !bankCardId.equals("")) {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", userId);
			RequestParams params = new RequestParams();
			String encryptStr = CipherUtil.encrypt(jsonObject.toString());
			params.put("cipher", encryptStr);
			LogUtils.debug("TAG", "bank_id" + bankCardId);
			// Unlike the other requests, user_id and bank_id also go as plain parameters beside
			// the cipher.
			params.put("user_id", userId);
			params.put("bank_id", bankCardId);
			LogUtils.debug("TAG", "bank_id" + bankCardId);
			HttpUtils.post("yonghu/get_bank_logo", params,
					new BankLogoCallback(this));
		}
	}

	/**
	 * 输入支付密码
	 */
	@SuppressWarnings("deprecation")
	final void showPayPasswordPopup() {
		// Inflates a new view on every call, so the popup fields always point at the latest popup.
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		payPasswordView = mLayoutInflater.inflate(
				R.layout.layout_paypassword, null);
		passwordEdit = (EditText) payPasswordView.findViewById(R.id.eta_pwd);
		closeKeyboardView = (ImageView) payPasswordView
				.findViewById(R.id.close_keyboard);
		keyboardParts = (LinearLayout) payPasswordView
				.findViewById(R.id.keyboard_parts);
		loadingPage = (RelativeLayout) payPasswordView
				.findViewById(R.id.loading_page);
		progressBar = (ProgressBar) payPasswordView
				.findViewById(R.id.progressbar);
		forgotPasswordText = (TextView) payPasswordView
				.findViewById(R.id.forgot_password);
		// 弹窗
		popupWindow = new PopupWindow(payPasswordView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);

		// 设置弹出窗体的背景
		popupWindow.setBackgroundDrawable(dw);

		// 设置弹出窗体动画效果
		popupWindow.setAnimationStyle(R.style.dialogWindowAnim);

		// 在底部显示
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		forgotPasswordText.setOnClickListener(new ForgotPasswordListener(this));

		closeKeyboardView.setOnClickListener(new CloseKeyboardClickListener(this));
		keyboardHelper = new KeyboardHelper(payPasswordView, popupWindow, this, passwordEdit);
		passwordEdit.setFocusable(true);
		passwordEdit.setFocusableInTouchMode(true);
		// Focus is requested before input is disabled, so the field is active while only the
		// custom keypad types into it.
		passwordEdit.requestFocus();
		passwordEdit.setInputType(InputType.TYPE_NULL);// 禁用系统键盘

		// 设置背景半透明
		WindowManager.LayoutParams windowManagerParams = getWindow()
				.getAttributes();
		// Dims the activity window behind the popup.
		windowManagerParams.alpha = 0.7f; // 设置透明度
		getWindow().setAttributes(windowManagerParams);

		// 消失回调
		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		// TextWatcher输入监听
		PasswordTextWatcher watcher = new PasswordTextWatcher(
				this);
		// The watcher is attached last, after the popup and keypad helper exist.
		passwordEdit.addTextChangedListener(watcher);
	}

	/**
	 * 验证密码
	 */
	final void verifyPassword(String password) throws Exception {
		// 防止重复提交
		showWaittingDialog(this);

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		// The password goes into the JSON in plain form and is protected only by the cipher step;
		// VerifyBusinessPasswordCallback handles the reply.
		jsonObject.put("busspwd", password);

		RequestParams params = new RequestParams();
		String encryptStr = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", encryptStr);
		LogUtils.debug("DES", "加密json Str :" + encryptStr);
		HttpUtils.post("User/verify_busspwd", params,
				new VerifyBusinessPasswordCallback(this));
	}

	/**
	 * 绑卡支付
	 */
	final void bindCardPay() throws Exception {
		// 防重复提交
		showWaittingDialog(this);

		JSONObject jsonObject = new JSONObject();
		// The stored card id is sent as bindid, so this path needs a bound card.
		final String bankCardId = PrefUtils.getString(this, "bank_card_id");
		jsonObject.put("uid", userId);
		jsonObject.put("bindid", bankCardId);
		jsonObject.put("machine", "an");
		if (eventKey != null && !eventKey.equals("")) {
			jsonObject.put("event_key", eventKey);
		}
		// Locale.US keeps a dot as the decimal separator on any device locale; "12.5" becomes
		// "12.50" and "3.456" becomes "3.46". amount must already parse, which the check in
		// onClick ensures.
		jsonObject.put("amount",
				String.format(Locale.US, "%.2f", Double.parseDouble(amount))); // 保留两位小数
		RequestParams params = new RequestParams();
		LogUtils.debug("rDES", "json Str :" + jsonObject.toString());
		String encryptStr = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", encryptStr);
		LogUtils.debug("rDES", "加密json Str :" + encryptStr);
		LogUtils.debug("rDES", "解密json Str :" + CipherUtil.decrypt(encryptStr));
		HttpUtils.post("Yeepay/bindcardPayRequest", params, new CardPayCallback(this));

	}

	protected void checkPaymentResult(String out_trade_no) throws Exception {
		JSONObject jsonObject = new JSONObject();
		// The order number is sent as ordersn, and UserCheckCallback receives the result.
		jsonObject.put("ordersn", out_trade_no);

		RequestParams params = new RequestParams();
		LogUtils.debug("DES", "json Str :" + jsonObject.toString());
		String encryptStr = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", encryptStr);
		LogUtils.debug("DES", "加密json Str :" + encryptStr);
		LogUtils.debug("DES", "解密json Str :" + CipherUtil.decrypt(encryptStr));
		HttpUtils.post("Yeepay/getPaymentResult", params,
				new UserCheckCallback(this));
	}


	/**
	 * 获取限额信息
	 */
	private void loadLimitMoney() throws Exception {
		// Same endpoint as checkLimitMoney but without a money field; LimitMoneyCallback handles
		// this display request.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		RequestParams params = new RequestParams();
		LogUtils.debug("DES", "json Str :" + jsonObject.toString());
		String encryptStr = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", encryptStr);
		LogUtils.debug("DES", "加密json Str :" + encryptStr);
		LogUtils.debug("DES", "解密json Str :" + CipherUtil.decrypt(encryptStr));
		HttpUtils.post("account/limitMoney", params,
				new LimitMoneyCallback(this));
	}

	/**
	 * 检验当次限额
	 */
	final void checkLimitMoney() throws Exception {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		// Reads the raw edit text into money rather than the normalized amount field, so an empty
		// field is sent as an empty string.
		money = amountEdit.getText().toString();
		LogUtils.info("money--uid",money + "----" + userId);
		jsonObject.put("money", money);
		RequestParams params = new RequestParams();
		LogUtils.debug("DES", "json Str :" + jsonObject.toString());
		String encryptStr = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", encryptStr);
		LogUtils.debug("DES", "加密json Str :" + encryptStr);
		LogUtils.debug("DES", "解密json Str :" + CipherUtil.decrypt(encryptStr));
		HttpUtils.post("account/limitMoney", params,
				new SubmitLimitCallback(this));

	}

	/**
	 * 查询快速到账时间
	 */
	private void loadComTime() throws Exception {
		// This request is not encrypted: uid, an empty orderId and a fixed productid go as plain
		// parameters.
		RequestParams params = new RequestParams();
		params.put("uid", userId);
		params.put("orderId", "");
		params.put("productid", "2015");// productid : 2015
		HttpUtils.post("account/comtime", params,
				new StartTimeCallback(this));
	}

	/**
	 * 更新银行卡信息
	 */
	final void refreshBankInfo() {
		// When no card is bound the card view is left unchanged.
		if (JinrApp.getInstance().bankCardState == 1) {
			bankCardInfoView.setVisibility(View.VISIBLE);
			/* 刷新银行名字 */
			String bankName = PrefUtils.getString(this, "bank_name");
			bankNameText.setText(bankName);
			// 提取银行尾号
			String card_last = PrefUtils.getString(this, "card_last");
			bankNoText.setText("尾号" + card_last);
			// 显示图标
			try {
				loadBankLogo();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取银行卡列表以及产品信息
	 */
	protected void loadBankCardList() throws Exception {
		// The list is requested only when a card is bound, matching refreshBankInfo.
		if (JinrApp.getInstance().bankCardState == 1) {
			RequestParams params = new RequestParams();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", userId);
			String encryptStr = CipherUtil.encrypt(jsonObject.toString());
			params.put("cipher", encryptStr);
			HttpUtils.post("yonghu/bank_card_list", params,
					new BankCardListCallback(this));
		}
	}

	final PayOrder buildPayOrder(String busi_partner, String name_goods,
			String notify_url, String sign_type, String valid_order,
			String user_id, String id_no, String acct_name,
			String money_order, String card_no, String no_agree,
			String oid_partner, String sign, String no_order, String dt_order,
			String riskItem) {
		// 生成订单信息
		PayOrder order = new PayOrder();
		order.setBusi_partner(busi_partner);
		order.setNo_order(no_order);
		order.setDt_order(dt_order);
		order.setName_goods(name_goods);
		// 通知回调地址
		order.setNotify_url(notify_url);
		// 签名类型
		order.setSign_type(sign_type);
		// 订单有效期
		order.setValid_order(valid_order);
		// 用户Id（ID唯一性）
		order.setUser_id(user_id);
		order.setId_no(id_no);
		order.setAcct_name(acct_name);
		// 金额
		order.setMoney_order(money_order);
		// 快捷支付需送的银行卡卡号
		order.setCard_no(card_no);
		// 快捷支付需送的银行卡绑定协议号
		order.setNo_agree(no_agree);

		order.setRisk_item(riskItem);

		// 签约合作者身份ID
		order.setOid_partner(oid_partner);
		// The sorted parameter string is used only for the log line; the signature arrives
		// ready-made as sign.
		String orderParamStr = BaseHelper.sortParam(order);
		// 设置签名
		order.setSign(sign);
		Log.e("order", "order params built, length " + orderParamStr.length());
		return order;
	}

	/** The payment SDK's pay_result goes to the result handler. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; its retMsg goes to resultHandler as a what-0 message.
		if (resultCode == RESULT_OK) {
			PayResult result = data.getParcelableExtra("pay_result");
			resultHandler.sendMessage(resultHandler.obtainMessage(0, result.getRetMsg()));
		}
	}

	/**
	 * 生成支付结果Handler
	 * 
	 * @return
	 */
	private Handler createResultHandler() {
		// Called while fields are initialized, before onCreate.
		return new ResultHandler(this);
	}

	/**
	 * 生成设备及用户风控信息
	 * 
	 * @return
	 */
	private String buildDeviceInfo() {
		// Every field is a fixed literal; nothing is read from the device or the user.
		JSONObject device = new JSONObject();
		try {
			// 绑定手机号
			device.put("user_info_bind_phone", " ");
			// 账户注册时间
			device.put("user_info_dt_register", "201407251110120");
			// 商家类目
			device.put("frms_ware_category", "4.0");
			// imei号
			device.put("request_imei", "1122111221");
		} catch (JSONException e) {
			// On a JSONException the object keeps whatever fields were added before the error, and
			// its string is still returned.
			e.printStackTrace();
		}

		return device.toString();
	}

	/**
	 * 是否绑定支付卡
	 */
	protected void payChange() throws Exception {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("uid", userId);
		// Builds the same amount and event_key fields as bindCardPay but without bindid, and sends
		// them to pay_change.
		jsonObject.put("machine", "an");
		if (eventKey != null && !eventKey.equals("")) {
			jsonObject.put("event_key", eventKey);
		}
		jsonObject.put("amount",
				String.format(Locale.US, "%.2f", Double.parseDouble(amount))); // 保留两位小数

		String encryptStr = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", encryptStr);
		HttpUtils.post("Lianlianpay/pay_change", params,
				new PayChangeCallback(this));
	}

	/**
	 * 取消交易
	 */
	protected void payFail() throws Exception {
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("num_id", numId);
		String encryptStr = CipherUtil.encrypt(jsonObject.toString());
		params.put("cipher", encryptStr);
		HttpUtils.post("Lianlianpay/pay_fail", params, new PayFailCallback(
				this));
	}

	/**
	 * 为按钮准备顶部滑入动画
	 * 
	 * @param btnShare
	 */
	public void startTopInAnimation(Button btnShare) {
		// setFillAfter keeps the view in the animation's end state after it finishes.
		Animation animIn = AnimationUtils.loadAnimation(this, R.anim.top_in);
		animIn.setFillAfter(true);

		animIn.setAnimationListener(new com.evvizo.core.trade.my_getCash.TopInAnimationListener(this, btnShare));

	}

}
