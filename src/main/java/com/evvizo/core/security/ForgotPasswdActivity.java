/*
 * Lets a user reset the login password with an SMS code sent to the phone number passed in by the
 * launching intent. onCreate runs the BaseActivity setup steps in order: initData, findViewById,
 * initUI and setListener. initUI requests the first code at once. onCreate then registers an SMS
 * broadcast receiver, which stays registered until onDestroy. Three text watchers keep the submit
 * button clickable only while the code field and both password fields are non-blank. submit checks
 * the input locally and hands the phone, code and password to resetPassword, which encrypts them
 * into one "cipher" parameter and posts them with a ResetPasswordCallback bound to this activity.
 */
package com.evvizo.core.security;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.common.Constants;
import com.evvizo.core.utils.AppInitializer;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PageTracker;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class ForgotPasswdActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	EditText codeEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private Button sendCodeButton;
	Button submitButton;
    /**
     * Overwritten in initData by the "phone" intent extra. sendCode sends this value, and submit
     * checks it.
     */
    String phone = "";
    private ImageView passwordToggle;
    private ImageView confirmToggle;
    /**
     * Starts hidden (false). Each tap on passwordToggle flips it, then the icon and the input type
     * are changed together so they stay in step.
     */
    private boolean passwordVisible;
    private boolean confirmVisible;
    private String unusedPhoneHolder;
    String unusedStringField;
    private String unusedStringHolder;
    private BroadcastReceiver smsReceiver;
    private IntentFilter smsFilter;
    Handler smsHandler;
    String unusedEmptyString = "";

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_passwd);

		// The order matters. initData must set phone before initUI calls sendCode, and
		// findViewById must fill the view fields before initUI and setListener use them.
		initData();
		findViewById();
		initUI();
		setListener();
		smsHandler =  new SmsCodeHandler(this);
		 smsFilter = new  IntentFilter();
	     smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
	     // The highest possible priority places this receiver ahead of lower-priority receivers
	     // when the SMS broadcast is ordered.
	     smsFilter.setPriority(Integer.MAX_VALUE);
	     smsReceiver = new  SmsReceiver(this);
	     // Registered once per creation and unregistered in onDestroy. The two calls must stay
	     // paired, because unregistering a receiver that is not registered throws
	     // IllegalArgumentException.
	     registerReceiver(smsReceiver, smsFilter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(smsReceiver);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData() {
		ToastUtils.show(this, R.string.go_reset);
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	protected void findViewById() {
		backButton = (ImageView) findViewById(R.id.title_left_img);
		titleView = (TextView) findViewById(R.id.title_center_text);
		codeEdit = (EditText) findViewById(R.id.forgot_passwd_code);
		passwordEdit = (EditText) findViewById(R.id.forgot_passwd_passwd);
		confirmEdit = (EditText) findViewById(R.id.forgot_passwd_submit_passwd);
		sendCodeButton = (Button) findViewById(R.id.forgot_passwd_send_code);
		submitButton = (Button) findViewById(R.id.forgot_passwd_submit);
		passwordToggle = (ImageView) findViewById(R.id.img_password);
		passwordToggle.setOnClickListener(this);
		confirmToggle = (ImageView) findViewById(R.id.img_confirm_passw);
		confirmToggle.setOnClickListener(this);
	}

	@Override
	protected void initUI() {
		titleView.setText(R.string.set_pwd);
		// The first code is sent as soon as the screen opens, so the user does not have to press
		// the send button first.
		sendCode();
	}

	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Each field gets its own watcher, but every watcher checks all three fields, so typing in
		// any one of them re-evaluates the button.
		codeEdit.addTextChangedListener(new SubmitButtonWatcher());
		passwordEdit.addTextChangedListener(new SubmitButtonWatcher());
		confirmEdit.addTextChangedListener(new SubmitButtonWatcher());
	}

	protected void submit() {
		String phone_txt = phone.toString().trim();
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String confirm_pwd = confirmEdit.getText().toString();

        // If the phone or any field is empty, submit returns without a toast. Only phone is
        // trimmed here; the other fields are compared untrimmed.
        if (!phone_txt.equals("") && !code.equals("") && !password.equals("") && !confirm_pwd.equals("")) {

        	boolean isPasswords = AppInitializer.isPassword(password);
        	boolean isLetter =AppInitializer.isLetter(password) ;
        	// The checks run in order: AppInitializer.isPassword must pass, isLetter must be
        	// false, then the trimmed phone must be 11 characters and equal to the untrimmed one.
        	// For example, a phone of " 13800000000" trims to 11 characters but no longer equals
        	// the original, so mobile_no_checked is shown.
        	if (isPasswords == false) {
            	ToastUtils.show(this, R.string.pwd_alert);

			}else if (isLetter== true) {

            	ToastUtils.show(this, R.string.pwd_alert);

			}else if (phone_txt.length() == 11 && phone.equals(phone_txt)) {
                if ("".equals(code)) {
                    ToastUtils.show(this, R.string.code_checked);
                } else if ("".equals(password)) {
                    ToastUtils.show(this, R.string.passwd_checked);
                } else if ("".equals(confirm_pwd)) {
                    ToastUtils.show(this, R.string.submit_passwd_checked);
                } else if (!confirm_pwd.equals(password)) {
                    // The two passwords are compared exactly, so "abc123" and "abc123 " count as a
                    // mismatch.
                    ToastUtils.show(this, R.string.passwd_equal_checked);
                } else {
                	// The button label changes before the request is built, as a sign that
                	// submission has started.
                	submitButton.setText(R.string.sub_mit);
                	try {
						resetPassword(phone_txt, code, password, confirm_pwd);
					} catch (Exception e) {
						// Exceptions from JSON building, encryption or the request are printed and
						// swallowed, and the user gets no toast for them.
						e.printStackTrace();
					}
                }
            } else {
            	ToastUtils.show(this, R.string.mobile_no_checked);
            }
        }
	}

	protected void resetPassword(String phoneNum, String code,
			String password, String confirm_pwd) throws Exception {
		// The waiting dialog is shown before the payload is built.
		showWaittingDialog(this);
		RequestParams params2 = new RequestParams();
		// The payload holds tel, checksms, password and the fixed verification constant. The
		// confirmation password is only checked locally and is not sent.
		JSONObject person = new  JSONObject();
		person.put("tel", phoneNum);
		person.put("checksms", code);
		person.put("password", password);
		person.put("verification", Constants.VERIFICATION);
		// The whole JSON text is encrypted into one string and sent as the single "cipher" form
		// field.
		String cipher = CipherUtil.encrypt(person.toString());
		params2.put("cipher",cipher);
		HttpUtils.request("user/forget_password", params2, new ResetPasswordCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.forgot_passwd_send_code:
            sendCode();
			break;
		case R.id.forgot_passwd_submit:
			submit();// 提交，获取数据
			break;
		case R.id.img_password:
            passwordVisible = !passwordVisible;

            if (passwordVisible) {
                passwordToggle.setImageResource(R.drawable.psw_show);

                togglePasswordVisibility(passwordEdit, true);
            } else {
                passwordToggle.setImageResource(R.drawable.psw_disapper);
                // 输入框不显示密码
                togglePasswordVisibility(passwordEdit, false);
            }
            break;
        case R.id.img_confirm_passw:
            confirmVisible = !confirmVisible;

            if (confirmVisible) {
                confirmToggle.setImageResource(R.drawable.psw_show);

                togglePasswordVisibility(confirmEdit, true);
            } else {
                confirmToggle.setImageResource(R.drawable.psw_disapper);
                // 输入框不显示密码
                togglePasswordVisibility(confirmEdit, false);
            }
            break;
		default:
			break;
		}
	}

    /**
     * Shows the text as plain text, or sets input type 129 when it is hidden. Changing the input
     * type can move the cursor, so the selection is then put back at the end of the text.
     */
    public void togglePasswordVisibility(EditText passwordField, boolean show) {
        if (show) {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            passwordField.setInputType(129);
        }
        Editable charSequence = passwordField.getText();
        if (charSequence instanceof Spannable) {
            Selection.setSelection((Spannable)charSequence, charSequence.length());
        }
    }

    private void sendCode() {
        // Passes the send button, this activity, the current phone and a fixed message key to
        // PageTracker.sendVerifyCode, with a SendCodeCallback bound to this activity.
        PageTracker.getInstance().sendVerifyCode(sendCodeButton, this, this.phone,"MESSAGE_MOBILE_XGDLMM", null, new com.evvizo.core.bankCard.SendCodeCallback(this));
    }

    /**
     * Only onTextChanged does any work. It enables the submit button and swaps its background when
     * all three fields have content.
     */
    private  class SubmitButtonWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Fields are trimmed here, so a password of "   " keeps the button disabled, even
			// though submit itself compares untrimmed text.
			String edit_confirmpwd = confirmEdit.getText().toString().trim();
			String edit_yanzhengma = codeEdit.getText().toString().trim();
			String edit_newpwd = passwordEdit.getText().toString().trim();
			if (edit_confirmpwd.equals("") || edit_yanzhengma.equals("")
					|| edit_newpwd.equals("")) {
				submitButton.setClickable(false);
				submitButton.setBackgroundResource(R.drawable.btn_blue_light_bg);
			} else {
				submitButton.setClickable(true);
				submitButton.setBackgroundResource(R.drawable.btn_bg_select);
			}
		}

	}
}
