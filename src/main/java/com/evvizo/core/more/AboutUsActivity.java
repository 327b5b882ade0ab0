/*
 * Shows a title bar and a WebView that loads a fixed page, with the back image closing the screen.
 * onCreate runs BaseActivity's hooks in order; initData must come first because findViewById loads
 * url and would otherwise pass null.
 */
package com.evvizo.core.more;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.PageLoadClient;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;

/**
 * 关于我们的界面，内容由网页显示
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView titleText;
	private WebView webView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		initData();
		findViewById();
		initUI();
		setListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData() {
		url = "http://api.company.example/Appm/Edition3/about2";

	}

	@Override
	protected void findViewById() {
		backButton = (ImageView) findViewById(R.id.title_left_img);
		titleText = (TextView) findViewById(R.id.title_center_text);
		webView = (WebView) findViewById(R.id.web_about);
		// Logs the address at error level on each creation.
		Log.e("Ysw", "path = " + url);
		webView.loadUrl(url);

		// The client is set after loadUrl is called; link handling follows PageLoadClient.
		webView.setWebViewClient(new PageLoadClient());

	}

	@Override
	protected void initUI() {
		titleText.setText(R.string.about_us_title);

	}

	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back image is registered with this listener.
		case R.id.title_left_img:
			finish();
			break;
		}

	}

}
