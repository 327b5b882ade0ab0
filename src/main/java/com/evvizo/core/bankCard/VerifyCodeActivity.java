package com.evvizo.core.bankCard;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.MaskUtil;
import com.evvizo.core.utils.PageTracker;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 类描述：绑卡验证码页面<br>
 */
public class VerifyCodeActivity extends BaseActivity implements View.OnClickListener {

	/** requestid */
	private String requestId;
	/** 获取验证码Button */
	private Button sendCodeButton;
	/** 下一步Button */
	Button nextButton;
	private TextView noCodeText;
	private String userTel;
	/** 发送验证码 */
	private PageTracker codeSender;
	/** 短信广播 */
	private BroadcastReceiver smsReceiver;
	private ImageView titleLeftImg;
	private TextView titleCenterText;
	/** 验证码输入框 */
	EditText codeInput;
	/** 验证码说明tip */
	private TextView tipText;
	private IntentFilter smsFilter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_code);

		// 初始化数据
		initData();

		// 初始化View
		findViewById();

		// 初始化UI
		initUI();

		// 设置监听
		setListener();

		smsCodeHandler = new SmsCodeHandler(this);

		smsFilter = new IntentFilter();
		smsFilter.addAction(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		// Highest priority asks to be placed first among the ordered receivers for incoming SMS
		// broadcasts.
		smsFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new SmsReceiver(this);
		registerReceiver(smsReceiver, smsFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate. Without it, the receiver stays
		// registered against a destroyed activity.
		unregisterReceiver(smsReceiver);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		Intent intent = getIntent();
		userTel = intent.getStringExtra("user_tel");
		requestId = intent.getStringExtra("requestid");
		codeSender = PageTracker.getInstance();
		// Enabled is set before initUI calls sendVerifyCode on the same shared instance.
		codeSender.enabled = true;
	}

	/**
	 * 初始化View
	 */
	@Override
	protected void findViewById() {
		titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
		titleCenterText = (TextView) findViewById(R.id.title_center_text);
		nextButton = (Button) findViewById(R.id.btn_next);
		noCodeText = (TextView) findViewById(R.id.btn_no_code);
		codeInput = (EditText) findViewById(R.id.et_code);
		sendCodeButton = (Button) findViewById(R.id.get_cash_sec_send_code);
	}

	/**
	 * 初始化UI
	 */
	@Override
	protected void initUI() {
		// The title back image is hidden, so its click case in onClick is reached only if it is
		// shown again.
		titleLeftImg.setVisibility(View.GONE);
		titleCenterText.setText(R.string.verify_code_fill);
		TextView tipText = (TextView) findViewById(R.id.tv_verify_code_tip);
		tipText.setText(MaskUtil.getInstance().mask(userTel));

		// 发送验证码
		codeSender.sendVerifyCode(sendCodeButton, this, userTel, requestId,
				new SendCodeCallback(this));
	}

	/**
	 * 设置监听
	 * */
	@Override
	protected void setListener() {
		titleLeftImg.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Next stays disabled until the input watcher sees at least six characters.
		nextButton.setClickable(false);
		noCodeText.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		
		TextWatcher codeTextWatcher = new CodeTextWatcher();
		this.codeInput.addTextChangedListener(codeTextWatcher);
	}

	/**
	 * 统一接收控件的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.get_cash_sec_send_code:
			codeSender.sendVerifyCode(sendCodeButton, this, userTel, requestId,
					new SendCodeCallback(this));
			break;
		case R.id.btn_no_code:
			ConfirmDialog dialog = new ConfirmDialog(this, "收不到验证码",
					this.getResources().getString(R.string.no_code_tip));
			dialog.confirmButton.setText("知道了");
			dialog.confirmButton.setOnClickListener(new CancelClickListener(
					this, dialog));
			dialog.show();
			break;
		case R.id.btn_next:
			try {
				submitVerifyCode();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/** 提交验证码到服务器 */
	private void submitVerifyCode() throws UnsupportedEncodingException, Exception {
		JSONObject json = new JSONObject();
		json.put("requestid", requestId);
		// Surrounding whitespace is trimmed, but the length check above counts the untrimmed text.
		json.put("code", this.codeInput.getText().toString().trim());
		// 将用户城市ID传到接口
		String cityId = getIntent().getStringExtra("cityCode");
		json.put("zone_id", cityId);
		com.evvizo.core.utils.LogUtils.debug("TAG", "城市ID:"+cityId);
		RequestParams params = new RequestParams();
		// The whole JSON body is encrypted and sent as the single "cipher" parameter.
		String cipher = CipherUtil.encrypt(json.toString());
		params.put("cipher",cipher);
		HttpUtils.post("Yeepay/bindcardChecksms", params, new SubmitCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed, so the hardware key never closes this page.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	String hintValue;
	private class CodeTextWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable editable) {}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The length must be greater than 5 to enable Next. For example, "12345" keeps it gray
			// and "123456" turns it blue. The isClickable checks change the background only when
			// the state flips, not on every keystroke.
			if(s.length() > 5){
				if(!nextButton.isClickable()){
					nextButton.setBackgroundResource(R.drawable.btn_blue_bg);
					nextButton.setClickable(true);
				}
			}else{
				if(nextButton.isClickable()){
					nextButton.setBackgroundResource(R.drawable.btn_gray_bg);
					nextButton.setClickable(false);
				}
			}
		}
		
	}
	
	Handler smsCodeHandler;
	
	String pendingValue;
}
