/*
 * Read-only screen that shows the stored name, phone number and ID card number after masking them
 * through MaskUtil. onCreate runs initData before findViewById and initUI. initUI then writes the
 * already-masked values into the views.
 */
package com.evvizo.core.security;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.MaskUtil;
import com.evvizo.core.utils.PrefUtils;

public class RealInfoActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private TextView nameView;
	private TextView mobileView;
	private TextView idView;
	private String realName;
	private String mobile;
	private String idCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_info);
		
		initData();
		findViewById();
		initUI();
		setListener();
	}
	@Override
	protected void initData() {
		realName = PrefUtils.getString(this, "name");
		mobile = PrefUtils.getString(this, "tel");
		idCard = PrefUtils.getString(this, "id_card");
		// The raw preference values are replaced by their masked forms, so the fields hold only
		// masked text once initData returns.
		realName = MaskUtil.getInstance().maskName(realName);
		mobile = MaskUtil.getInstance().maskMobile(mobile);
		idCard = MaskUtil.getInstance().maskIdCard(idCard);
	}
	@Override
	protected void findViewById() {
		backButton = (ImageView) findViewById(R.id.title_left_img);
		titleView = (TextView) findViewById(R.id.title_center_text);
		nameView = (TextView) findViewById(R.id.real_info_name_tv);
		mobileView = (TextView) findViewById(R.id.real_info_mobile_tv);
		idView = (TextView) findViewById(R.id.real_info_id_tv);
	}
	@Override
	protected void initUI() {
		// The title comes from the person_info_title string resource.
		titleView.setText(getResources().getString(R.string.person_info_title));
		nameView.setText(realName);
		mobileView.setText(mobile);
		idView.setText(idCard);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void setListener() {
		// Back is the only listener, and it closes the screen.
		backButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left_img:
				finish();
				break;
			default:
				break;
		}
	}
}
