/*
 * Shows the page named by the starting intent's "url" extra in a WebView, with the "title" extra
 * in the header. JavaScript is enabled, and a JinrWebInterface bridge is exposed under the name
 * "android"; links that lead away from the start page's host are handed to other apps.
 */
package com.evvizo.core;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.interf.JinrWebInterface;
import com.evvizo.core.utils.LogUtils;

@SuppressLint("JavascriptInterface")
public class MyWebViewActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private WebView webView;
	private ImageView leftImage;

	private String title;
	private String url;
	/**
	 * A link with no host, or with a host other than the start url's (compared ignoring case), is
	 * sent to ACTION_VIEW, and returning true keeps the WebView from loading it; tel: links always
	 * fall through to PageLoadClient. A failed external launch is only logged, and the link is
	 * still consumed. This check reads the url field, which initUI sets.
	 */
	private WebViewClient webViewClient = new PageLoadClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String link) {
			String host = Uri.parse(link).getHost();
			if (!link.startsWith("tel:") && (host == null || !host.equalsIgnoreCase(Uri.parse(url).getHost()))) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
				} catch (Exception e) {
					LogUtils.error("urls", e.toString());
				}
				return true;
			}
			return super.shouldOverrideUrlLoading(view, link);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		// findViewById must run before initData, which configures webView; initUI then loads the
		// page only after the client and the bridge are installed.
		findViewById();
		initData();
		initUI();
		setListener();
	}

	@Override
	protected void initData() {
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setBuiltInZoomControls(true); // 可缩放
		webView.getSettings().setJavaScriptEnabled(true); // 允许执行JS脚本
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.addJavascriptInterface(new JinrWebInterface(this, webView), "android");
	}

	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		leftImage = (ImageView) findViewById(R.id.title_left_img);
		webView = (WebView) findViewById(R.id.webview_webview);
	}

	@Override
	protected void initUI() {
		Intent in = getIntent();
		if (in == null) {
			titleText.setText(R.string.gift);
		} else {
			Bundle bundle = in.getExtras();
			if (bundle != null) {
				title = bundle.getString("title");
				url = bundle.getString("url");
				LogUtils.error("urls", url);
			}
			if (!TextUtils.isEmpty(title)) {
				titleText.setText(title);
			}
			webView.loadUrl(url);
		}
	}

	@Override
	protected void setListener() {
		findViewById(R.id.title_left_img).setOnClickListener(this);
		leftImage.setOnClickListener(this);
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
