/*
 * Collects the holder's name, ID number and phone for binding a bank card and sends them as one
 * encrypted request. User id, stored real name and ID card come from preferences, while the card
 * number, bank name and city come from the launching intent. When a real name is stored, the name
 * and ID fields show masked values and are locked, and the stored unmasked values are sent instead
 * of the field text. Tapping submit checks the fields and the agreement flag, then asks for
 * confirmation in a dialog with separate cancel and confirm listeners.
 */
package com.evvizo.core.bankCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.MyWebViewActivity;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.MaskUtil;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class BankCardInfoActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	EditText userNameInput;
	EditText idNumberInput;
	EditText phoneInput;
	Button submitButton;
	private TextView agreeLink;
	private ImageView agreeIcon;
	/**
	 * Starts true, so the agreement counts as accepted until the user taps the icon once.
	 */
	private boolean agreed = true;
	private ImageView infoIcon;
	private String userId= "";
	private String cardNo;
	String userName;
	String idNumber;
	String phone;
	private String bankName;
	private TextView cardTypeText;
	private final static int DEFAULT_FLAG = 0;
	private String realName;
	private String idCard;
	private ImageView leftImage;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_info);
		// Data is loaded before the views are found, and both must be ready before initUI reads
		// bankName and realName into the views.
		initData();
		findViewById();
		initUI();
		setListener();
	}
	
	@Override
	protected void initData() {
		userId = PrefUtils.getString(this, "uid");
		cardNo = getIntent().getStringExtra("cardno");
		bankName = getIntent().getStringExtra("bankname");
		realName = PrefUtils.getString(this, "name");
		idCard = PrefUtils.getString(this, "id_card");
	}

	/**
	 * 证件号码中的大写X替换为小写x
	 */
	private String maskIdCard(String idNumber){
		// A null argument throws NullPointerException here; with no uppercase X the same string is
		// returned.
		if (idNumber.indexOf("X") != -1) {
			return idNumber.replace("X", "x");
		} else {
			return idNumber;
		}
	}
	
	@Override
	protected void findViewById() {
		leftImage = (ImageView) findViewById(R.id.title_left_img);
		titleText = (TextView) findViewById(R.id.title_center_text);
		cardTypeText = (TextView) findViewById(R.id.tv_card_type);
		userNameInput = (EditText) findViewById(R.id.et_user_name);
		idNumberInput = (EditText) findViewById(R.id.et_user_number);
		phoneInput = (EditText) findViewById(R.id.et_user_tel);
		infoIcon = (ImageView) findViewById(R.id.iv_info);
		submitButton = (Button) findViewById(R.id.bind_bank_submit);
		agreeLink = (TextView) findViewById(R.id.register_agree);
		agreeIcon = (ImageView) findViewById(R.id.img_agree_or_not);
		agreeLink.setOnClickListener(this);
		agreeIcon.setOnClickListener(this);
	}



	@Override
	protected void initUI() {
		titleText.setText(R.string.bind_bank_card);
		cardTypeText.setText(bankName + " " + "储蓄卡");
		// A stored real name means identity is already known, so the masked values are shown
		// read-only and submitBindCard ignores the field text.
		if (realName != null && !realName.equals("")) {
			userNameInput.setText(MaskUtil.getInstance().maskName(realName));
			idNumberInput.setText(MaskUtil.getInstance().maskIdNumber(idCard));
			userNameInput.setFocusable(false);
			userNameInput.setEnabled(false);
			idNumberInput.setFocusable(false);
			idNumberInput.setEnabled(false);
		}
	}


	@Override
	protected void setListener() {
		submitButton.setOnClickListener(this);
		leftImage.setOnClickListener(this);
		infoIcon.setOnClickListener(this);

		// Comes after setOnClickListener because registering a click listener makes a view
		// clickable again; the order keeps submit disabled at start.
		submitButton.setClickable(false);
		// Each field gets its own watcher instance, all built with this activity.
		userNameInput.addTextChangedListener(new UserNameWatcher(this));
		idNumberInput.addTextChangedListener(new UserNameWatcher(this));
		phoneInput.addTextChangedListener(new UserNameWatcher(this));
	}
    
	
	/**提交绑定银行卡信息*/
	protected void submitBindCard(String userName, String userNum, String userPhone) throws Exception {
		JSONObject js = new JSONObject();
		js.put("cardno", cardNo);
		// Uses the same test as initUI, so a locked form always sends the stored unmasked name and
		// ID rather than the masked text shown.
		if (realName != null && !realName.equals("")) {
			// Overwrites the field itself, so later calls reuse the already lowercased value, e.g.
			// an ID ending in X is sent ending in x.
			idCard = maskIdCard(idCard);
			js.put("user_number", idCard);
			js.put("user_name", realName);
		} else {
			js.put("user_number", maskIdCard(userNum));
			js.put("user_name", userName);
		}
		js.put("user_tel", userPhone);
		js.put("machine", "an");
		js.put("uid", userId);
		js.put("bank_name", bankName);
		js.put("bank_city", getIntent().getStringExtra("cityName").trim());
		
		RequestParams params = new RequestParams();
		// The whole JSON object is encrypted into a single string, so the server receives only the
		// one "cipher" parameter.
		String str = CipherUtil.encrypt(js.toString());
		params.put("cipher", str);
		LogUtils.debug("DES", "加密json Str :" + str);
		// The phone number is handed to the callback along with the activity for use when the
		// response arrives.
		HttpUtils.request("Yeepay/bindcardRequest", params, new BindCallback(this, userPhone));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.iv_info:
			ConfirmDialog messageDialog = new ConfirmDialog(this,
					getResources().getString(R.string.tel_intro),
					getResources().getString(R.string.tel_intro_tip));
			messageDialog.okButton.setText("知道了");
			messageDialog.okButton.setOnClickListener(new CancelClickListener(this, messageDialog));
			messageDialog.show();
			break;
		case R.id.register_agree:
			Intent intent2 = new Intent(this, MyWebViewActivity.class);
			intent2.putExtra("url", "https://api.portal.example/Appm/Edition3/bankP");
			intent2.putExtra("title", "服务协议");
			startActivity(intent2);
			break;
		case R.id.img_agree_or_not:
			// Each tap flips the flag, and the icon is swapped to match, so flag and image stay in
			// step.
			agreed = !agreed;
			if (agreed) {
				agreeIcon.setImageResource(R.drawable.click_agred);
			} else {
				agreeIcon.setImageResource(R.drawable.click_agre);
			}
			break;
		case R.id.bind_bank_submit:
			userName = userNameInput.getText().toString();
			idNumber = idNumberInput.getText().toString();
			phone = phoneInput.getText().toString();
			// Checks run in order name, ID, phone, then agreement; the first failure shows its own
			// toast and stops without opening the dialog. getText().toString() yields an empty
			// string for an empty field, which the equals("") test catches.
			if (userName == null || userName.equals("")) {
				ToastUtils.show((Context) BankCardInfoActivity.this, (CharSequence) "姓名不能为空");
				return;
			}
			if (idNumber == null || idNumber.equals("")) {
				ToastUtils.show((Context) BankCardInfoActivity.this, (CharSequence) "身份证不能为空");
				return;
			}
			if (phone == null || phone.equals("")) {
				ToastUtils.show((Context) BankCardInfoActivity.this, (CharSequence) "手机号不能为空");
				return;
			}
			if (!agreed) {
				ToastUtils.show((Context) BankCardInfoActivity.this, (CharSequence) "您需要同意服务协议才能继续哦~");
				return;
			}

			// Nothing is sent at this point; the submission waits for the dialog's confirm button.
			ConfirmDialog tdd = new ConfirmDialog(BankCardInfoActivity.this,
					getString(R.string.check_bindcard_tittle),
					getString(R.string.check_bindcard_msg));
			tdd.cancelButton.setText(getString(R.string.dialog_call_bt_cancel));
			tdd.confirmButton.setText(getString(R.string.dialog_call_bt_sure));
			tdd.cancelButton.setOnClickListener(new CancelClickListener(this, tdd));
			tdd.confirmButton.setOnClickListener(new ConfirmClickListener(this, tdd));
			tdd.show();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only passes the result to the superclass; this activity handles no request code of its
		// own.
		super.onActivityResult(requestCode, resultCode, data);
		
	}
}
