/*
 * First step of password recovery: the user enters a phone number, and the commit button sends it,
 * encrypted, to the "User/judge_tel" endpoint with a JudgeTelCallback bound to this activity.
 * onCreate runs initData, findViewById, initUI and setListener in that order. initData must create
 * the loading dialog before judgeTel can show it. A text watcher enables the commit button and
 * changes its background while the trimmed field is non-empty.
 */
package com.evvizo.core.security;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class ForgotPwd1Activity extends BaseActivity implements View.OnClickListener{
	private ImageView backButton;
	private TextView titleView;
	EditText telEdit;
	private Button commitButton;
	/**
	 * Created in initData and shown in judgeTel just before the request goes out.
	 */
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_pwd1);
		
		initData();
		findViewById();
		initUI();
		setListener();
	}

	@Override
	protected void initData() {
		
		//Create the loading dialog.
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	protected void findViewById() {
		backButton = (ImageView) findViewById(R.id.title_left_img);
		titleView = (TextView) findViewById(R.id.title_center_text);
		telEdit = (EditText) findViewById(R.id.forgot_passwd_tel);
		commitButton = (Button) findViewById(R.id.btn_commit_fp);
	}

	@Override
	protected void initUI() {
		titleView.setText(R.string.forgot_the_passwd);
	}

	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		telEdit.addTextChangedListener(new CommitButtonWatcher());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.btn_commit_fp:
			// Empty trimmed input does nothing and shows no toast. Any length other than 11 shows
			// mobile_no_checked. For example, "138 0000 0000" is 13 characters after trimming,
			// because inner spaces are kept, so it is rejected.
			if (telEdit.getText().toString().trim().length() != 0) {
				if (telEdit.getText().toString().trim().length() == 11) {
					try {
						judgeTel(telEdit.getText().toString().trim());
					} catch (Exception e) {
						// Encryption or request errors are printed and swallowed, and no message
						// is shown.
						e.printStackTrace();
					}
                } else {
                	ToastUtils.show(this, R.string.mobile_no_checked);
                }
            } 
			break;
		default:
			break;
		}
	}

	public void judgeTel(String tel) throws Exception{
		RequestParams params = new RequestParams();
		JSONObject json = new JSONObject();
		json.put("tel", tel);
		String cipher = CipherUtil.encrypt(json.toString());
		params.put("cipher", cipher);
		// The dialog is shown only after encryption succeeds, so an encryption exception leaves it
		// hidden.
		loadingDialog.show();
		HttpUtils.request("User/judge_tel", params, new JudgeTelCallback(this));
	}
	
	private class CommitButtonWatcher implements TextWatcher {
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
			if (!telEdit.getText().toString().trim().equals("")) {
				commitButton.setClickable(true);
				commitButton.setBackgroundResource(R.drawable.btn_blue_bg);
			} else {
				// Disables the button only if it is currently clickable, so the light background
				// is not set again on every edit. The enabled branch sets its background each
				// time.
				if (commitButton.isClickable()) {
					commitButton.setClickable(false);
					commitButton
							.setBackgroundResource(R.drawable.btn_blue_light_bg);
				}
			}
		}
	}
}
