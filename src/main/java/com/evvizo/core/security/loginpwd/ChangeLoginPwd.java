/*
 * Shows a form for changing the login password, with old, new and confirm fields that each have an
 * eye button to switch between plain and masked text. onCreate reads uid and tel from preferences,
 * binds the views, masks the fields and wires the listeners. PwdTextWatcher enables the submit
 * button only while all three trimmed fields hold text. On submit, submit runs its local checks in
 * order and stops at the first failure with a toast. If every check passes, it shows a waiting
 * dialog, and requestChangePwd posts the old and new passwords with tel and uid, handing the reply
 * to ModifyPwdResponse.
 */
package com.evvizo.core.security.loginpwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.AppInitializer;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class ChangeLoginPwd extends BaseActivity implements View.OnClickListener {
	private ImageView backBtn;
	private TextView titleText;

	private TextView oldPwdText;
	private TextView newPwdText;
	private TextView confirmPwdText;

	private ImageView eyeOldBtn;
	private ImageView eyeNew1Btn;
	private ImageView eyeNew2Btn;

	private Button submitBtn;

	/**
	 * Each flag starts false to match the masked input type set in initUI. Each eye click flips
	 * one flag before toggleVisibility applies it.
	 */
	private Boolean oldPwdVisible = false;
	private Boolean newPwdVisible = false;
	private Boolean confirmPwdVisible = false;

	/**
	 * Filled from preferences in initData and sent unchanged in every change request; both stay
	 * empty strings until then.
	 */
	private String uid = "";
	private String tel = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_chg_login_pwd);
		// initData only reads preferences. findViewById must follow setContentView and come before
		// initUI and setListener, because both of those use the bound views.
		initData();
		findViewById();
		initUI();
		setListener();
	}

	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backBtn = (ImageView) findViewById(R.id.title_left_img);

		eyeOldBtn = (ImageView) findViewById(R.id.btn_eye_old);
		eyeNew1Btn = (ImageView) findViewById(R.id.btn_eye_new1);
		eyeNew2Btn = (ImageView) findViewById(R.id.btn_eye_new2);

		oldPwdText = (TextView) findViewById(R.id.txt_pwd_old);
		newPwdText = (TextView) findViewById(R.id.txt_pwd_new1);
		confirmPwdText = (TextView) findViewById(R.id.txt_pwd_new2);
		submitBtn = (Button) findViewById(R.id.btn_sure);

	}

	@Override
	protected void setListener() {
		backBtn.setOnClickListener(this);
		eyeOldBtn.setOnClickListener(this);
		eyeNew1Btn.setOnClickListener(this);
		eyeNew2Btn.setOnClickListener(this);
		oldPwdText.addTextChangedListener(new PwdTextWatcher());
		newPwdText.addTextChangedListener(new PwdTextWatcher());
		confirmPwdText.addTextChangedListener(new PwdTextWatcher());
		submitBtn.setOnClickListener(this);
		// setOnClickListener marks the view clickable, so disabling it must come after that call;
		// the watcher turns it back on once all three fields hold text.
		submitBtn.setClickable(false);
	}

	@Override
	protected void initData() {
		uid = PrefUtils.getString(this, "uid");
		tel = PrefUtils.getString(this, "tel");
	}

	@Override
	protected void initUI() {
		titleText.setText(R.string.change_login_passwd);
		// All three fields start masked, which matches the false visibility flags so that the
		// first eye click shows the text.
		oldPwdText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPwdText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPwdText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_left_img:
			finish();
			break;
		case R.id.btn_eye_old:
			// The flag is flipped first so that toggleVisibility receives the new state.
			oldPwdVisible = oldPwdVisible ? false : true;
			toggleVisibility(eyeOldBtn, oldPwdText, oldPwdVisible);
			break;
		case R.id.btn_eye_new1:
			newPwdVisible = newPwdVisible ? false : true;
			toggleVisibility(eyeNew1Btn, newPwdText, newPwdVisible);
			break;
		case R.id.btn_eye_new2:
			confirmPwdVisible = confirmPwdVisible ? false : true;
			toggleVisibility(eyeNew2Btn, confirmPwdText, confirmPwdVisible);
			break;
		case R.id.btn_sure:
			submit();
			break;
		}
	}

	private void submit() {
		String oldPwd = oldPwdText.getText().toString();
		String newPwd = newPwdText.getText().toString();
		String confirmPwd = confirmPwdText.getText().toString();
		// Strength and format of the new password are checked before the empty or length checks.
		// So an empty new password shows pwd_alert if isPassword rejects it.
		boolean r = AppInitializer.isPassword(newPwd);
		boolean weak = AppInitializer.isLetter(newPwd);
		if(!r) {
			ToastUtils.show(this, R.string.pwd_alert);
			return;
		}
		if(weak) {
			ToastUtils.show(this, R.string.pwd_alert);
			return;
		}
		if ("".equals(oldPwd)) {
			ToastUtils.show(
					ChangeLoginPwd.this,
					getResources().getString(R.string.please_input)
							+ getResources().getString(
									R.string.old_login_passwd));
			return;
		}
		// Example: if both AppInitializer checks pass, the new password "abc12" fails here because
		// its length 5 is below 6, while "abc123" goes on to the confirm checks.
		if ("".equals(newPwd) || newPwd.length() < 6) {
			ToastUtils.show(this, R.string.passwd_limited);
			return;
		}
		if ("".equals(confirmPwd)) {
			ToastUtils.show(
					ChangeLoginPwd.this,
					getResources().getString(R.string.please_input)
							+ getResources().getString(
									R.string.register_submit_passwd));
			return;
		}
		// The comparison is exact and case-sensitive, so "Abc123" against "abc123" shows
		// passwd_equal_checked.
		if (!newPwd.equals(confirmPwd)) {
			ToastUtils.show(this, R.string.passwd_equal_checked);
			return;
		}
		// The waiting dialog is shown before the request is built. Any exception from building or
		// posting the request is only printed to the stack trace, and no toast is shown here.
		this.showWaittingDialog(this);
		try {
			requestChangePwd(oldPwd, newPwd, confirmPwd);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 修改密码请求
	 * 
	 * @param passwd
	 * @param newPwd
	 * @param rePwd
	 * @throws Exception
	 */
	private void requestChangePwd(String passwd, String newPwd, String rePwd)
			throws Exception {
		// Logs a fixed mask, so neither password is written to the log.
		LogUtils.log("------------c2s---", "******");
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		// The old password goes under user_password and the new one under user_lpassword. rePwd is
		// only compared locally in submit and is not added to the JSON.
		jsonObject.put("user_password", passwd);
		jsonObject.put("user_lpassword", newPwd);
		jsonObject.put("tel", tel);
		jsonObject.put("uid", uid);
		// The whole JSON text is passed through CipherUtil.encrypt and sent as the single cipher
		// form parameter.
		params.put("cipher", CipherUtil.encrypt(jsonObject.toString()));
		HttpUtils.post("Yonghu/modify_password", params,
				new ModifyPwdResponse(this));
	}

	/**
	 * When visible is true, the field switches to the plain text class with the psw_show icon;
	 * when false, it gets back the password variation with the psw_disapper icon.
	 */
	private void toggleVisibility(ImageView eyeBtn, TextView pwdText,
			Boolean visible) {
		if (visible) {
			eyeBtn.setImageResource(R.drawable.psw_show);
			pwdText.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			eyeBtn.setImageResource(R.drawable.psw_disapper);
			pwdText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// Moves the cursor to the end of the text after the input type changes, so editing
		// continues after the last character; this is skipped when the text is not Spannable.
		CharSequence text = pwdText.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/**
	 * Each field gets its own instance. The watcher keeps no state and rereads all three fields on
	 * every change, so an edit to any field re-evaluates the button.
	 */
	private class PwdTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String txtPwdOld = oldPwdText.getText().toString().trim();
			String txtPwdNew1 = newPwdText.getText().toString().trim();
			String txtPwdNew2 = confirmPwdText.getText().toString().trim();

			// The text is trimmed, so a field that holds only spaces counts as empty and keeps the
			// button disabled with the light background.
			if (txtPwdOld.equals("") || txtPwdNew1.equals("")
					|| txtPwdNew2.equals("")) {
				submitBtn.setClickable(false);
				submitBtn
						.setBackgroundResource(R.drawable.btn_blue_light_bg);
			} else {
				submitBtn.setClickable(true);
				submitBtn.setBackgroundResource(R.drawable.btn_bg_select);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	}

}
