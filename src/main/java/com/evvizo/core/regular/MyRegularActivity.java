/*
 * Shows the detail of one held regular asset, chosen by the "assetsid", "assetid" and "name"
 * extras, and offers turn-in and turn-out actions. The detail is fetched by loadAssetDetail when
 * the screen opens and again on each "action.refresh_actdetail" broadcast. A turn-in tap opens the
 * purchase screen and closes this one. A turn-out tap starts with a user check. Each request
 * encrypts a JSON body into one "cipher" form field and gives the reply to a callback object built
 * with this activity. Those callbacks receive the replies, rather than the methods that send the
 * requests. The pay-password popup dims the activity window and wires its own focus, text, close
 * and dismiss listeners.
 */
package com.evvizo.core.regular;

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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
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
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import model.Regular;
import model.UidObj;

import org.json.JSONObject;

public class MyRegularActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private ImageView backImage;

	private RelativeLayout turnInLayout;
	RelativeLayout outLayout;
	RelativeLayout statusLayout;
	ImageView statusImage;
	MyTextView progressText;

	TextView codeText;
	TextView investMoneyText;
	TextView incomeMoneyText;
	TextView startDayText;
	TextView endDayText;
	TextView statusOneText;
	TextView statusSecondText;
	TextView statusThreeText;
	RelativeLayout turnOutLayout;
	TextView turnOutTimeText;
	TextView turnOutMoneyText;
	TextView turnOutButtonText;

	private String userId;
	/**
	 * assetsId (extra "assetsid") keys the detail request and the turn-out order. assetId (extra
	 * "assetid") is only passed on to the purchase screen. The two are separate values.
	 */
	private String assetsId;
	private String assetId;
	private String regularName;
	String productCode;
	/**
	 * Holds the order string last built by createTurnOutOrder.
	 */
	String orderParams;

	static final int STATUS_HOLDING = 0x03;
	static final int STATUS_REDEEMED = 0x04;

	PopupWindow payPopup;
	KeyboardHelper keyboardHelper;
	ProgressBar progressBar;
	LinearLayout keyboardParts;
	RelativeLayout loadingLayout;
	EditText payPasswordEdit;
	private View payPasswordView;
	ImageView closeKeyboardImage;

	private TextView forgotPasswordText;

	@SuppressLint("HandlerLeak")
	Handler handler = new RegularMessageHandler(this);

	/**
	 * Reloads this asset's detail on "action.refresh_actdetail", using the userId cached by
	 * initData.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("action.refresh_actdetail".equals(action)) {

				try {
					loadAssetDetail();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myregular);
		// Extras are read before initData so that loadAssetDetail has assetsId. A missing extra
		// leaves the field null, and JSONObject.put then leaves that key out of the request body.
		assetsId = getIntent().getStringExtra("assetsid");
		assetId = getIntent().getStringExtra("assetid");
		regularName = getIntent().getStringExtra("name");
		findViewById();
		initUI();
		setListener();
		// The receiver is registered before the first load. Broadcasts are delivered on the main
		// thread, so it cannot fire until onCreate returns, and by then initData has set userId.
		registerRefreshReceiver();
		initData();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.rl_turnout:
			// Both actions proceed only when CommonUtil.isFastClick() returns false.
			if (!CommonUtil.isFastClick()) {
				try {
					// Turn-out begins with the user/isuser check, and UserCheckCallback handles
					// the reply.
					checkTurnOutEligibility();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.rl_turnin:
			if (!CommonUtil.isFastClick()) {
				// Builds a Regular from the current productCode field, assetId and name, with
				// status "0", and opens the purchase flow. This screen then finishes, so Back does
				// not return to it.
				Regular temp = new Regular();
				temp.setCode(productCode);
				temp.setAssetid(assetId);
				temp.setName(regularName);
				temp.setStatus("0");

				intent.putExtra("regular", temp);
				intent.setClass(MyRegularActivity.this,
						RegularPurchaseFirstActivity.class);
				startActivity(intent);
				finish();
			}
			break;
		}
	}

	@Override
	protected void initData() {
		// userId is cached once here. loadAssetDetail, verifyTradePassword, createTurnOutOrder and
		// checkTurnOutEligibility use this copy, while checkUserRegistered and checkFormerCity
		// read the stored uid again on each call.
		userId = PrefUtils.getString(this, "uid");
		try {
			loadAssetDetail();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backImage = (ImageView) findViewById(R.id.title_left_img);
		turnOutLayout = (RelativeLayout) findViewById(R.id.rl_turnout);
		// A disabled view does not perform clicks, and the later setOnClickListener call does not
		// re-enable it. rl_turnout therefore reaches onClick only after it has been enabled.
		turnOutLayout.setEnabled(false);
		turnInLayout = (RelativeLayout) findViewById(R.id.rl_turnin);
		outLayout = (RelativeLayout) findViewById(R.id.rl_out);
		statusLayout = (RelativeLayout) findViewById(R.id.rl_status);
		statusImage = (ImageView) findViewById(R.id.image_status);
		progressText = (MyTextView) findViewById(R.id.mTextView);
		codeText = (TextView) findViewById(R.id.tv_dqcode);
		investMoneyText = (TextView) findViewById(R.id.tv_investmoney);
		incomeMoneyText = (TextView) findViewById(R.id.tv_incomemoney);
		startDayText = (TextView) findViewById(R.id.tv_startday);
		endDayText = (TextView) findViewById(R.id.tv_endday);
		statusOneText = (TextView) findViewById(R.id.tv_statusone);
		statusSecondText = (TextView) findViewById(R.id.tv_statussecond);
		statusThreeText = (TextView) findViewById(R.id.tv_statusthree);
		turnOutTimeText = (TextView) findViewById(R.id.tv_turnouttime);
		turnOutMoneyText = (TextView) findViewById(R.id.tv_turnoutmoney);
		turnOutButtonText = (TextView) findViewById(R.id.tv_turnout);

		// 绑定点击函数
		turnOutLayout.setOnClickListener(this);
		turnInLayout.setOnClickListener(this);
	}

	@Override
	protected void initUI() {
		titleText.setText("我的定期");
	}

	@Override
	protected void setListener() {
		backImage.setOnClickListener(this);
	}

	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refresh_actdetail");
		registerReceiver(refreshReceiver, filter);
	}

	/**
	 * Posts the encrypted uid and assetsid body to the detail endpoint. AssetDetailCallback
	 * receives the reply with this activity.
	 */
	private void loadAssetDetail() throws Exception {
		RequestParams params = new RequestParams();
		JSONObject body = new JSONObject();
		body.put("uid", userId);
		body.put("assetsid", assetsId);
		params.put("cipher", CipherUtil.encrypt(body.toString()));
		HttpUtils.post("Cunbeiaccount/userAssertDetail", params, new AssetDetailCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	/**
	 * Sends the user to card binding when JinrApp bankCardState is 0, and to trade-password setup
	 * when tradePwdState is 0. Otherwise it continues to the city check, so these two fields act as
	 * setup flags.
	 */
	final void checkSecuritySetup() {
		// Any nonzero state counts as set. For example, bankCardState 1 with tradePwdState 0 skips
		// card binding and opens SetTradePwdActivity, and no city request is sent.
		boolean hasBankCard = JinrApp.getInstance().bankCardState == 0 ? false
				: true;
		if (!hasBankCard) {
			Intent intent = new Intent(MyRegularActivity.this,
					BindCardActivity.class);
			startActivity(intent);
		} else {
			boolean hasSetPaymentCode = JinrApp.getInstance().tradePwdState == 0 ? false
					: true;
			if (!hasSetPaymentCode) {
				Intent intent = new Intent(MyRegularActivity.this,
						SetTradePwdActivity.class);
				startActivity(intent);
			} else {
				try {
					checkFormerCity();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends the same user/isuser request as checkTurnOutEligibility, but reads the uid from
	 * preferences at call time instead of using the cached userId.
	 */
	protected void checkUserRegistered() throws Exception {
		RequestParams params = new RequestParams();
		String uid = PrefUtils.getString(MyRegularActivity.this, "uid");
		UidObj obj = new UidObj(uid);
		params.put("cipher", CipherUtil.encrypt(new Gson().toJson(obj)));
		HttpUtils.post(("user/isuser"), params, new UserCheckCallback(this));
	}

	/**
	 * checkSecuritySetup calls this only after both setup flags are nonzero. It sends the stored
	 * uid to User/formerInsertCity and passes the reply to CityInsertCallback.
	 */
	protected void checkFormerCity() throws Exception {
		RequestParams params = new RequestParams();
		String uid = PrefUtils.getString(MyRegularActivity.this, "uid");
		JSONObject body = new JSONObject();
		body.put("uid", uid);
		params.put("cipher", CipherUtil.encrypt(body.toString()));
		HttpUtils.post(("User/formerInsertCity"), params, new CityInsertCallback(this));
	}

	/**
	 * Each call inflates a new password view and overwrites every popup-related field. After that,
	 * the previous popup's views can no longer be reached through these fields.
	 */
	@SuppressLint("InflateParams")
	final void showPayPasswordPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		payPasswordView = inflater.inflate(R.layout.layout_paypassword, null);
		payPasswordEdit = (EditText) payPasswordView.findViewById(R.id.eta_pwd);

		closeKeyboardImage = (ImageView) payPasswordView
				.findViewById(R.id.close_keyboard);

		keyboardParts = (LinearLayout) payPasswordView
				.findViewById(R.id.keyboard_parts);
		loadingLayout = (RelativeLayout) payPasswordView
				.findViewById(R.id.loading_page);
		progressBar = (ProgressBar) payPasswordView
				.findViewById(R.id.progressbar);
		forgotPasswordText = (TextView) payPasswordView
				.findViewById(R.id.forgot_password);

		// The final true makes the popup focusable, so it takes focus and key input from the
		// activity while it is shown.
		payPopup = new PopupWindow(payPasswordView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// The translucent backdrop also lets the popup respond to outside touches and dismiss. The
		// window alpha set below is expected to be restored by PopupDismissListener.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		payPopup.setBackgroundDrawable(dw);
		payPopup.setAnimationStyle(R.style.dialogWindowAnim);

		payPopup.showAtLocation(payPasswordView, Gravity.BOTTOM, 0, 0);
		payPasswordEdit
				.setOnFocusChangeListener(new PasswordFocusListener(this));
		forgotPasswordText
				.setOnClickListener(new ForgotPasswordListener(this));
		closeKeyboardImage
				.setOnClickListener(new CloseKeyboardClickListener(this));

		keyboardHelper = new KeyboardHelper(payPasswordView, payPopup, this,
				payPasswordEdit);

		// The edit gets focus so it is the active field. TYPE_NULL stops the system soft keyboard
		// from opening for it.
		payPasswordEdit.setFocusable(true);
		payPasswordEdit.setFocusableInTouchMode(true);
		payPasswordEdit.requestFocus();
		payPasswordEdit.setInputType(InputType.TYPE_NULL);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity window to 70 percent opacity behind the popup.
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		payPopup.setOnDismissListener(new PopupDismissListener(this));
		PasswordTextWatcher passwordWatcher = new PasswordTextWatcher(this);
		payPasswordEdit.addTextChangedListener(passwordWatcher);
	}

	/**
	 * Sends the cached userId and the entered trade password inside the encrypted "cipher" field.
	 * VerifyPasswordCallback handles the reply.
	 */
	final void verifyTradePassword(String tradePwd) throws Exception {
		// 密码校验接口
		JSONObject body = new JSONObject();
		body.put("uid", userId);
		body.put("busspwd", tradePwd);
		RequestParams params = new RequestParams();
		params.put("cipher", CipherUtil.encrypt(body.toString()));
		HttpUtils.post(("User/verify_busspwd"), params, new VerifyPasswordCallback(this));
	}

	final void createTurnOutOrder() throws Exception {
		RequestParams params = new RequestParams();
		JSONObject body = new JSONObject();
		body.put("uid", userId);
		// Joins the ids into one string. For example, assetsId "A1" and productCode "P9" give
		// "assertId=A1;productCode=P9". The key is spelled assertId but carries assetsId.
		orderParams = "assertId=" + assetsId + ";productCode=" + productCode;
		body.put("assert", orderParams);
		params.put("cipher", CipherUtil.encrypt(body.toString()));
		HttpUtils.post(("JavaPay/userTurnOrdersCreate"), params, new CreateOrderCallback(this));
	}

	/**
	 * Entry point of the turn-out tap, reached only after the fast-click guard. It uses the cached
	 * userId and builds the body with Gson from UidObj.
	 */
	private void checkTurnOutEligibility() throws Exception {
		RequestParams params = new RequestParams();
		UidObj obj = new UidObj(userId);
		params.put("cipher", CipherUtil.encrypt(new Gson().toJson(obj)));
		HttpUtils.post(("user/isuser"), params, new UserCheckCallback(this));
	}
}
