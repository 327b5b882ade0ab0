/*
 * Shows a web page whose "url" and "title" come from the starting intent's extras. The back key
 * first walks back through the WebView's history and only then closes the screen. initViews must
 * run before loadPage, because loadPage writes to titleText and webView, which initViews looks up.
 * Both the left image and the back-title view close the screen directly.
 */
package com.evvizo.core.my_change;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evvizo.core.PageLoadClient;
import com.evvizo.core.R;
import com.evvizo.core.utils.LoadingDialog;

/**
 * 显示web页面
 * 
 */
public class WebViewActivity extends Activity implements View.OnClickListener {
	private WebView webView;
	private TextView titleText;
	private WebViewClient webClient = new PageLoadClient();
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		loadingDialog = new LoadingDialog(this);
		initViews();
		loadPage();
	}

	private void loadPage() {
		Bundle bundle = getIntent().getExtras();
		// getExtras is used without a null check, so this activity must be started with an extras
		// bundle.
		String url = bundle.getString("url");
		String title = bundle.getString("title");
		bundle.getString("type");
		// An empty or missing title leaves the layout's title in place.
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
		webView.loadUrl(url);
		if ("公告详情".equals(title)) {
			titleImage.setVisibility(View.VISIBLE);
		}

	}

	private View titleImage;

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_center_text);
		// titleImage is looked up with the same id as titleText, so for the "公告详情" title the
		// setVisibility call acts on that one view.
		titleImage = findViewById(R.id.title_center_text);
		findViewById(R.id.title_left_img).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview_webview);
		webView.setWebViewClient(webClient);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		findViewById(R.id.tv_back_title).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.tv_back_title:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Goes back one page while the WebView has history. Otherwise it falls through to the
		// default back handling, which finishes the activity.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按返回键取消
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Stops any page still loading before going back. Returning true consumes the key, so
			// the default handling does not run a second back action.
			webView.stopLoading();
			onBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
