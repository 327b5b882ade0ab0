/*
 * Shows a web page whose address and title come from the starting intent's "url" and "title"
 * extras, with JavaScript and zoom controls enabled. Views are looked up in initData rather than
 * findViewById, because initUI reads titleText and webView right after. The back image closes the
 * screen.
 */
package com.evvizo.core.my_change;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.PageLoadClient;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;

public class GiftActivity extends BaseActivity implements View.OnClickListener {
	private WebView webView;
	private TextView titleText;
	private ImageView backImage;

	/**
	 * PageLoadClient handles the WebView's page navigation.
	 */
	private WebViewClient webClient = new PageLoadClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift);
        initData();
        findViewById();
        initUI();
        setListener();
	}
    
    
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		backImage = (ImageView) findViewById(R.id.title_left_img);
		backImage.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(webClient);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void initUI() {
		Intent intent = getIntent();
		if (intent == null) {
			// Without an intent, only a fixed title is set and no page is loaded.
			titleText.setText("红包页面");

		} else {
			String url = intent.getStringExtra("url");
			String title = intent.getStringExtra("title");
			// An empty or missing title keeps whatever title the layout already shows.
			if (!TextUtils.isEmpty(title)) {
				titleText.setText(title);
			}
			webView.loadUrl(url);
		}
	}

	@Override
	protected void setListener() {
		findViewById(R.id.title_left_img).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		}

	}

}
