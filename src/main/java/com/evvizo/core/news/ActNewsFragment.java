/*
 * Shows the user's activity messages in a WebView. onCreateView reads the stored uid and finds the
 * WebView. initUI then attaches a PageLoadClient, enables zoom and JavaScript, encrypts the uid
 * and loads the HTTPS activity page with the uid as the "uid" query parameter.
 */
package com.evvizo.core.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvizo.core.PageLoadClient;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;

public class ActNewsFragment extends BaseFragment {
	public WebView webView = null;
	private String uid;
	private WebViewClient webViewClient = new PageLoadClient();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gift_web_view, null);
		initData();
		findViewById(view);
		initUI();
		return view;
	}

	@Override
	protected void initData() {
		uid = PrefUtils.getString(getActivity(), "uid");
	}

	@Override
	protected void findViewById(View view) {
		webView = (WebView) view.findViewById(R.id.wv_gift);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initUI() {
		// The client is attached before loadUrl, so the first page load is handled by it.
		webView.setWebViewClient(webViewClient);

		webView.getSettings().setBuiltInZoomControls(true); // 显示放大缩小
																// controler
		webView.getSettings().setJavaScriptEnabled(true);
		// uid 加密后拼入地址
		try {
			// If encryption throws, the exception is only printed and the uid keeps its stored
			// value when it is added to the URL.
			uid = CipherUtil.encrypt(uid);
			LogUtils.i("TAG", "user_id" + uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "https://api.newsapp.example/Appm/Dailygain/active?uid=" + uid;
		LogUtils.d("TAG", "活动消息地址:"+url);
		webView.loadUrl(url);
	}

	@Override
	protected void setListener() {
	}

}
