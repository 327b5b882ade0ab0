/*
 * Shows a help page in a WebView, with back navigation through the page history. When the "type"
 * extra is "0" it loads a fixed page; otherwise it loads the page from the "url" extra.
 */
package com.evvizo.core.trade.purchase;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evvizo.core.PageLoadClient;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;

public class PurchaseLimitNoteActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	private WebViewClient webViewClient = new PageLoadClient();
	private String url; // 载入的网页
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_limit_note);
		initUI();

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void findViewById() {

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initUI() {
		((TextView) findViewById(R.id.title_center_text))
				.setText(R.string.trade_introduce_a);
		type = getIntent().getStringExtra("type");
		url = getIntent().getStringExtra("url");
		findViewById(R.id.title_left_img).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.wv_limit_note);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// PurchaseFirstActivity passes "0", so that caller always gets the fixed page.
		if(type.equals("0")){
			webView.loadUrl("http://api.app-service.example/Appm/Edition3/payExplain");
		}else{
			webView.loadUrl(url);
		}
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the page history and closes the screen only at the first page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// At the first page the back key stops loading and finishes; otherwise it passes on to the
		// default handling, which reaches onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
			webView.stopLoading();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
