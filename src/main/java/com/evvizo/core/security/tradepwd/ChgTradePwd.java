/*
 * Runs the trade-password change as three fragments shown in turn in step_fragment. It reads uid
 * from preferences. The public static instance and the public uid and newPwd fields are how the
 * step fragments reach it. FrgChgTradePwd_1 sends uid, and FrgChgTradePwd_2 stores the entered
 * password in newPwd and calls showStep3. FrgChgTradePwd_3 then compares its entry against newPwd
 * before submitting.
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

public class ChgTradePwd extends FragmentActivity implements View.OnClickListener {
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;

	private ImageView backBtn;

	/**
	 * 页面标题
	 */
	private TextView titleText;

	public static ChgTradePwd instance = null;

	private FrgChgTradePwd_1 step1Frag;
	private FrgChgTradePwd_2 step2Frag;
	private FrgChgTradePwd_3 step3Frag;

	public String uid = "";
	/**
	 * Empty until step two stores the first entry; step three compares its own entry against this
	 * value.
	 */
	public String newPwd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.aty_chg_tel);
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
		titleText.setText(R.string.set_deal_passwd);
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backBtn = (ImageView) findViewById(R.id.title_left_img);
	}

	private void initFragments() {
		// uid is read here, before any fragment is shown, so the step fragments have it from their
		// first request onward.
		uid = PrefUtils.getString(this, "uid");
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		step1Frag = new FrgChgTradePwd_1();
		step2Frag = new FrgChgTradePwd_2();
		step3Frag = new FrgChgTradePwd_3();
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
		// Each step uses a new transaction, because the one begun in initFragments was already
		// committed by showStep1.
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.step_fragment, step2Frag);
		transaction.commit();
	}

	public void showStep3() {
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.step_fragment, step3Frag);
		transaction.commit();
	}
}
