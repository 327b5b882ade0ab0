/*
 * Runs trade-password recovery as four fragments swapped into step_fragment, starting with
 * FrgFindTradePwd_1 under the title find_deal_passwd. onCreate publishes the activity through the
 * static instance. It also reads uid from preferences before the first step shows, so
 * FrgFindTradePwd_1 can put uid in its card-check request. showStep2, showStep3 and showStep4 each
 * begin and commit a new transaction on the same fragment manager.
 */
package com.evvizo.core.security.tradepwd;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.utils.PrefUtils;

public class FindTradePwd extends FragmentActivity implements View.OnClickListener {
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;

	private ImageView backBtn;

	/**
	 * 页面标题
	 */
	private TextView titleText;

	public static FindTradePwd instance = null;

	private FrgFindTradePwd_1 step1Frag;
	private FrgFindTradePwd_2 step2Frag;
	private FrgFindTradePwd_3 step3Frag;
	private FrgFindTradePwd_4 step4Frag;

	public String uid = "";
	/**
	 * These public fields start empty and can be read and written from outside the class to carry
	 * values between steps; none of them is set in this class.
	 */
	public String tempPwd = "";
	public String tempCid = "";
	public String tempTel = "";
	public String tempCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.aty_find_trade_pwd);
		initFragments();
		initViews();
		showStep1();
		bindListeners();
	}

	private void bindListeners() {
		backBtn.setOnClickListener(this);

	}

	private void showStep1() {
		transaction.replace(R.id.step_fragment, step1Frag);
		transaction.commit();
		titleText.setText(R.string.find_deal_passwd);
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backBtn = (ImageView) findViewById(R.id.title_left_img);
	}

	private void initFragments() {
		uid = PrefUtils.getString(this, "uid");
		fragmentManager = getSupportFragmentManager();
		// This transaction is committed once, by showStep1; every later step begins its own.
		transaction = fragmentManager.beginTransaction();
		step1Frag = new FrgFindTradePwd_1();
		step2Frag = new FrgFindTradePwd_2();
		step3Frag = new FrgFindTradePwd_3();
		step4Frag = new FrgFindTradePwd_4();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		}

	}

	public void showStep2() {
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.step_fragment, step2Frag);
		transaction.commit();
	}

	public void showStep3() {
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.step_fragment, step3Frag);
		transaction.commit();
	}

	public void showStep4() {
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.step_fragment, step4Frag);
		transaction.commit();
	}
}
