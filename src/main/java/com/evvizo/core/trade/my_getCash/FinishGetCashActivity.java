/*
 * Shows the confirmation after a cash-out request, with today's date as the start date, and asks
 * the server for the transfer time. That request carries the bank name and uid from preferences
 * plus the "data" and "type" intent extras, encrypted into one "cipher" parameter.
 * TransferTimeCallback receives the response. Leaving through the complete button or the back key
 * broadcasts "action.refresh_data", clears PrefUtils.AppState.cashOutPending and finishes the
 * screen.
 */
package com.evvizo.core.trade.my_getCash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 申请成功
 */
public class FinishGetCashActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	private TextView rightText;
	private Button completeButton;
	private String uid;
	private String bankName = "";
	/**
	 * Both come from intent extras in initUI; a missing extra leaves the field null, and its key
	 * is then dropped from the request JSON.
	 */
	private String numId = "";
	private String cashType = "";
	TextView startDateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish_get_cash_activity);
		initData();
		findViewById();
		initUI();
		setListener();
	}
	@Override
	protected void initData() {
	}

	@Override
	protected void findViewById() {
		backButton = (ImageView) findViewById(R.id.title_left_img);
		titleText = (TextView) findViewById(R.id.title_center_text);
		completeButton = (Button) findViewById(R.id.btn_complete);
		startDateView = (TextView) findViewById(R.id.tv_date_start);
		arriveDateView = (TextView) findViewById(R.id.tv_date_arrive);
	}

	@Override
	protected void initUI() {
		titleText.setText("转出详情");
		// With the back icon hidden, the user leaves through the complete button or the back key.
		backButton.setVisibility(View.GONE);
		// The start date comes from the device clock, not from the server.
		startDateView.setText(currentDate());
		numId = getIntent().getStringExtra("data");
		cashType = getIntent().getStringExtra("type");
		try {
			// Must run after the extras are read, since the request sends numId and cashType.
			loadTransferTime();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String currentDate() {
		Calendar cal = Calendar.getInstance();// 当前日期
		Date date = cal.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String str = formatter.format(date);
		return str;
	}

	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			// This exit sends no refresh broadcast, unlike the complete button and the back key.
			PrefUtils.AppState.cashOutPending = false;
			finish();
			break;
		case R.id.btn_complete:
			Intent intent = new Intent();
			intent.setAction("action.refresh_data");
			sendBroadcast(intent);
			PrefUtils.AppState.cashOutPending = false;
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setAction("action.refresh_data");
			sendBroadcast(intent);
			PrefUtils.AppState.cashOutPending = false;
			finish();
			return false;
		}
		return false;
	}
	TextView arriveDateView;

	/**
	 * JSONObject.put leaves out any key whose value is null, so missing preferences or extras
	 * shrink the payload rather than failing.
	 */
	private void loadTransferTime() throws Exception {
		RequestParams params = new RequestParams();
		JSONObject jo = new JSONObject();
		jo.put("bank_name", PrefUtils.getString(this, "bank_name"));
		jo.put("uid", PrefUtils.getString(this, "uid"));
		jo.put("num_id", numId);
		jo.put("type", cashType);
		params.put("cipher", CipherUtil.encrypt(jo.toString()));
		HttpUtils.request("Cunbeiaccount/usertxTime", params, new TransferTimeCallback(this));
	}
}
