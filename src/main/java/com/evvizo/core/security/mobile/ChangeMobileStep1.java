/*
 * Runs the change of the bound mobile number as fragments swapped into step_fragment, starting
 * with FrgChgTel_1. The static instance, set in onCreate, lets other code call showStep2 or
 * showCaptcha. Each of those begins and commits a fresh transaction, because a committed
 * transaction cannot be reused. showCaptcha passes the number to FrgChgTel_3 as its "tel"
 * argument.
 */
package com.evvizo.core.security.mobile;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.utils.LogUtils;

/**
 * 修改手机 <br/>
 * 
 */
public class ChangeMobileStep1 extends FragmentActivity implements
		View.OnClickListener {
	private FragmentManager fragmentManager;
	/**
	 * Begun in initFragments and committed by showStep1; each later step replaces it with a new
	 * transaction.
	 */
	private FragmentTransaction transaction;

	private ImageView backBtn;

	/**
	 * 页面标题
	 */
	private TextView titleText;


	public static ChangeMobileStep1 instance = null;

	private FrgChgTel_1 step1Frag;
	private FrgChgTel_2 step2Frag;
	public String mobile;
	private FrgChgTel_3 step3Frag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.aty_chg_tel);
		// initFragments must run before showStep1, which commits its transaction. initViews must
		// also run before showStep1, which sets the title.
		initFragments();
		initViews();
		showStep1();
		bindListeners();
	}

	private void bindListeners() {
		backBtn.setOnClickListener(this);

	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backBtn = (ImageView)findViewById(R.id.title_left_img);
	}

	private void showStep1() {
		transaction.replace(R.id.step_fragment, step1Frag);
		transaction.commit();
		titleText.setText(R.string.change_bind_mobile);
	}

	private void initFragments() {
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		step1Frag = new FrgChgTel_1();
		step2Frag = new FrgChgTel_2();
		step3Frag = new FrgChgTel_3();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		}

	}

	public void showCaptcha(String tel) {
		LogUtils.log("getCaptcha", tel);
		transaction = fragmentManager.beginTransaction();
		Bundle args = new Bundle();
		args.putString("tel", tel);
		// The same step3Frag instance is reused, so each call replaces its arguments with the
		// latest number.
		step3Frag.setArguments(args);
		transaction.replace(R.id.step_fragment, step3Frag);
		transaction.commit();
	}

	public void showStep2() {
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.step_fragment, step2Frag);
		transaction.commit();

	}
}
