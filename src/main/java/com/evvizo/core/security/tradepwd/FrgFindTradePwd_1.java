/*
 * First step of trade-password recovery: the user types a card id. Next posts it to
 * yonghu/verify_card together with the uid from FindTradePwd.instance, showing a loading dialog
 * and giving the reply to VerifyCardResponse. CidTextWatcher switches Next on and off according to
 * the typed length.
 */
package com.evvizo.core.security.tradepwd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LoadingDialog;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class FrgFindTradePwd_1 extends Fragment implements View.OnClickListener {
	private TextView cidText;
	private Button nextBtn;
	LoadingDialog loadingDialog;

	/**
	 * Holds the card id most recently sent by verifyCard; it is null until the first request.
	 */
	String cid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.find_trade_pwd_1,
				container, false);
		initDialog();
		bindViews(convertView);
		initInput();
		initListeners();
		return convertView;
	}

	private void initListeners() {
		nextBtn.setOnClickListener(this);
		// Must come after setOnClickListener, which marks the view clickable; CidTextWatcher
		// enables the button later.
		nextBtn.setClickable(false);
		cidText.addTextChangedListener(new CidTextWatcher());
	}

	private void initInput() {
	}

	private void bindViews(View convertView) {
		cidText = (TextView) convertView.findViewById(R.id.txt_cid);

		nextBtn = (Button) convertView.findViewById(R.id.btn_next);

	}

	private void initDialog() {
		loadingDialog = new LoadingDialog(getActivity());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// Empty text disables the button again. Any other text is sent even if its length is
			// not 15, because only the watcher checks the length.
			if (cidText.getText().toString().equals("")) {
				nextBtn.setClickable(false);
				nextBtn.setBackgroundResource(R.drawable.btn_blue_light_bg);
			} else {
				try {
					verifyCard();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	private void verifyCard() throws Exception {
		cid = cidText.getText().toString();
		RequestParams params = new RequestParams();
		JSONObject object = new JSONObject();
		object.put("uid", FindTradePwd.instance.uid);
		object.put("card_id", cid.toString());
		params.put("cipher", CipherUtil.encrypt(object.toString()));
		loadingDialog.show();
		HttpUtils.post("yonghu/verify_card", params,
				new VerifyCardResponse(this));
	}

	private class CidTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String cid = cidText.getText().toString();
			// Only lengths 15 and 14 change the button; any other length keeps its current state.
			// Typing 15 characters enables it, a 16th keeps it enabled, and deleting back to 14
			// disables it. Pasting 18 characters into an empty field leaves it disabled.
			if (cid.length() == 15) {
				nextBtn.setClickable(true);
				nextBtn.setBackgroundResource(R.drawable.btn_bg_select);
			} else if (cid.length() == 14) {
				nextBtn.setClickable(false);
				nextBtn.setBackgroundResource(R.drawable.btn_blue_light_bg);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
}
