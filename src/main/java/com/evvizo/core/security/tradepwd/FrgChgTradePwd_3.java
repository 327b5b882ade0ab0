/*
 * Last step of the trade-password change: the user re-enters the new numeric password, and Sure
 * compares it with the value step two saved in ChgTradePwd.instance.newPwd. On a match,
 * submitNewPwd posts uid and the password to yonghu/setjypwd behind a loading dialog and hands the
 * reply to SetTradePwdResponse. On a mismatch, noticeBtn shows passwd_equal_checked with the
 * top_in animation, and NoticeAnimationListener receives that animation's events.
 */
package com.evvizo.core.security.tradepwd;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.evvizo.core.R;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.utils.PasswordInputView2;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class FrgChgTradePwd_3 extends Fragment implements View.OnClickListener {
	PasswordInputView2 pwdInput;
	Button sureBtn;
	Button noticeBtn;

	LoadingDialog loadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.chg_trade_pwd_3,
				container, false);
		initDialog();
		bindViews(convertView);
		initInput();
		initListeners();
		return convertView;
	}

	private void bindViews(View convertView) {
		pwdInput = (PasswordInputView2) convertView
				.findViewById(R.id.txt_pwd);
		sureBtn = (Button) convertView.findViewById(R.id.btn_sure);
		noticeBtn = (Button) convertView.findViewById(R.id.btn_notice);

	}

	private void initListeners() {
		sureBtn.setOnClickListener(this);
		// Sure stays unclickable until SetPwdWatcher enables it.
		sureBtn.setClickable(false);
		pwdInput.addTextChangedListener(new SetPwdWatcher(this));
	}

	private void initInput() {
		pwdInput
				.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Asks the input method manager to hide the soft keyboard for the window that pwdInput
		// belongs to.
		InputMethodManager imm = (InputMethodManager) this.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pwdInput.getWindowToken(), 0);
	}

	private void initDialog() {
		loadingDialog = new LoadingDialog(getActivity());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			checkPwdMatch();
			break;
		}
	}

	final void checkPwdMatch() {
		String pwd = pwdInput.getText().toString();
		// The match must be exact. For example, "123456" from step two and "123465" here takes the
		// notice branch and sends nothing.
		if (ChgTradePwd.instance.newPwd.equals(pwd)) {
			try {
				submitNewPwd();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			noticeBtn.setVisibility(View.VISIBLE);
			noticeBtn.setText(R.string.passwd_equal_checked);
			Animation animation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.top_in);
			// fillAfter keeps the notice in its final animated position instead of letting it
			// return to its start.
			animation.setFillAfter(true);
			noticeBtn.startAnimation(animation);
			animation.setAnimationListener(new NoticeAnimationListener(this));
		}
	}

	/**
	 * The text is read again from pwdInput rather than taken from newPwd; the two are equal here
	 * because checkPwdMatch calls this only after they matched.
	 */
	private void submitNewPwd() throws Exception {
		String pwd = pwdInput.getText().toString();
		RequestParams params = new RequestParams();
		JSONObject object = new JSONObject();
		object.put("uid", ChgTradePwd.instance.uid);
		object.put("jypwd", pwd);
		// The JSON text is passed through CipherUtil.encrypt and sent as the cipher parameter.
		params.put("cipher", CipherUtil.encrypt(object.toString()));
		loadingDialog.show();
		HttpUtils.post("yonghu/setjypwd", params,
				new SetTradePwdResponse(this));
	}

}
