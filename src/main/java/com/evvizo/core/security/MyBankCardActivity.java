/*
 * Shows the user's bound bank card. The bank name and last digits come from PrefUtils, a web page
 * is loaded into a WebView, and two encrypted requests keyed by uid fetch the bank logo and the
 * card list. Their callbacks receive this activity. initData must run first, because it sets up
 * the shared ImageLoader and reads the uid that both requests send.
 */
package com.evvizo.core.security;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.PageLoadClient;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;

public class MyBankCardActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backButton;
	private TextView titleView;
	private TextView bankNameView;
	private TextView cardNoView;
	ImageView bankLogo;
	private WebView webView;
	private String uid = "";
	ImageLoader imageLoader;
    DisplayImageOptions imageOptions;
	private WebViewClient webViewClient = new PageLoadClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bank_card);

		initData();
		findViewById();
		initUI();
		setListener();
	}

	@Override
	protected void initData() {
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, and SecurityCenterActivity initializes the same
		// instance too.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
	    // Turns on disk caching for images shown with these options.
	    imageOptions = new DisplayImageOptions.Builder()
		 .cacheOnDisk(true)
		 .build();

	    // Read once per creation. loadBankLogo and loadBankCardList both send this value.
	    uid = PrefUtils.getString(this, "uid");
	}

	@Override
	protected void findViewById() {
		backButton = (ImageView) findViewById(R.id.title_left_img);
		titleView = (TextView) findViewById(R.id.title_center_text);
		bankNameView = (TextView) findViewById(R.id.tv_bank_name);
		cardNoView = (TextView) findViewById(R.id.tv_bank_no);
		bankLogo = (ImageView) findViewById(R.id.iv_bank_logo);
		webView = (WebView) findViewById(R.id.wv_my_bank_card);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initUI() {
		titleView.setText("我的银行卡");
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setBuiltInZoomControls(true);
		// JavaScript is enabled for the page loaded into this WebView.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("https://api.app.example/Appm/Edition3/jyb2");
		// Runs on each creation. The stored card details are shown before the card-list request is
		// sent.
		showBankInfo();

		try {
			loadBankCardList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
	}

	final void showBankInfo() {
		String bankName = PrefUtils.getString(this, "bank_name");
		bankNameView.setText(bankName);

		String bankNo = PrefUtils.getString(this, "card_last");
		// A stored tail of "1234" is shown as "尾号1234".
		bankNo = "尾号"+bankNo;
		cardNoView.setText(bankNo);

		try {
			loadBankLogo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadBankLogo() throws Exception {	
		String bankCardId = PrefUtils.getString(this, "bank_card_id");
		// The logo request is skipped when no bank_card_id is stored. The card id only gates the
		// request and is logged; the payload carries only uid.
		if(bankCardId == null || bankCardId.equals("")) {
			return;
		}
		
		RequestParams params = new RequestParams();
		JSONObject person = new JSONObject();
		person.put("uid", uid);
		String cipher = CipherUtil.encrypt(person.toString());
		params.put("cipher", cipher);
		
		LogUtils.d("TAG", "bank_id"+bankCardId);
		
		HttpUtils.request("yonghu/get_bank_logo", params, new BankLogoCallback(this));
	}

	/**
	 * Sent whether or not a bank_card_id is stored. The result is handled by BankListCallback.
	 */
	protected void loadBankCardList() throws Exception{
		RequestParams params = new RequestParams();
		JSONObject person = new JSONObject();
		person.put("uid", uid);
		String cipher = CipherUtil.encrypt(person.toString());
		params.put("cipher", cipher);


		HttpUtils.request("yonghu/bank_card_list", params, new BankListCallback(this));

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
