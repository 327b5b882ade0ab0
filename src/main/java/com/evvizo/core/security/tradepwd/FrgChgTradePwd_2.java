/*
 * Second step of the trade-password change: the user enters the new numeric trade password. Next
 * stores it in ChgTradePwd.instance.newPwd and moves on to step three without sending any request.
 * Step three compares its confirmation entry against that stored value.
 */
package com.evvizo.core.security.tradepwd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evvizo.core.R;
import com.evvizo.core.utils.PasswordInputView2;

public class FrgChgTradePwd_2 extends Fragment implements View.OnClickListener {
	PasswordInputView2 pwdInput;
	Button nextBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.chg_trade_pwd_2,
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
		nextBtn = (Button) convertView.findViewById(R.id.btn_next);
	}

	private void initListeners() {
		nextBtn.setOnClickListener(this);
		// Stays unclickable until SetPwdWatcher enables it.
		nextBtn.setClickable(false);
		pwdInput.addTextChangedListener(new SetPwdWatcher(this));
	}

	private void initInput() {
		pwdInput
				.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * Left empty, since this step sends no request.
	 */
	private void initDialog() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			saveNewPwd();
			break;
		}
	}

	/**
	 * Nothing is checked here beyond what SetPwdWatcher allows. The text is stored as entered and
	 * overwrites any earlier value if this step runs again.
	 */
	final void saveNewPwd() {
		String pwd = pwdInput.getText().toString();
		ChgTradePwd.instance.newPwd = pwd;
		ChgTradePwd.instance.showStep3();
	}

}
