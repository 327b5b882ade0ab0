/*
 * First step of the trade-password change: the user types the current trade password into a
 * numeric PasswordInputView2. Next posts it to User/verify_busspwd together with the uid from
 * ChgTradePwd.instance, showing a loading dialog while the request runs. The reply goes to
 * VerifyBussPwdResponse, which receives this fragment.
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
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PasswordInputView2;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class FrgChgTradePwd_1 extends Fragment implements View.OnClickListener {
	PasswordInputView2 pwdInput;
	Button nextBtn;

	LoadingDialog loadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.chg_trade_pwd_1,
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
		// Next starts unclickable. SetPwdWatcher is what enables it.
		nextBtn.setClickable(false);
		pwdInput.addTextChangedListener(new SetPwdWatcher(this));
	}

	private void initInput() {
		pwdInput
				.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	private void initDialog() {
		loadingDialog = new LoadingDialog(getActivity());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// An exception while building or posting the request is only printed; no message is
			// shown to the user.
			try {
				verifyPwd();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	final void verifyPwd() throws Exception {
		String pwd = pwdInput.getText().toString();
		// Logs a fixed mask rather than the entered password.
		LogUtils.log("chkTradePwd ", "******");
		RequestParams params = new RequestParams();
		JSONObject object = new JSONObject();
		// Requires ChgTradePwd.instance to be set, which is the case only when this fragment is
		// hosted by ChgTradePwd after its onCreate has run.
		object.put("uid", ChgTradePwd.instance.uid);
		object.put("busspwd", pwd);
		// The JSON text is passed through CipherUtil.encrypt and sent as the single cipher
		// parameter.
		params.put("cipher", CipherUtil.encrypt(object.toString()));
		loadingDialog.show();
		HttpUtils.post("User/verify_busspwd", params,
				new VerifyBussPwdResponse(this));
	}
}
