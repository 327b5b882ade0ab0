package com.evvizo.core.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.interf.JinrWebInterface;
import com.evvizo.core.util.Logger;

/**
 * The in-app browser that CommonUtil.openWeb opens with the full address in "web_params" (a relative
 * path already has the saved web base before it). Pages reach the app through the "Jinr" bridge; the
 * title follows the page, and back goes through the page history before the screen closes.
 */
public class WebActivity extends BaseActivity {

    /** The request code JinrWebInterface.pushSignature starts SignatureActivity with. */
    private static final int REQUEST_SIGNATURE = 2;

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initData(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.progressWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new JinrWebInterface(this, webView), "Jinr");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the opened page's host stay here, with the bridge; others go to an
                // outside app.
                String host = Uri.parse(url).getHost();
                if (host == null || !host.equalsIgnoreCase(Uri.parse(getIntent().getStringExtra("web_params")).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Logger.e("WebActivity", "WebActivity.shouldOverrideUrlLoading：" + e.toString());
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                getCommonTitleText().setText(title);
            }
        });
        String url = getIntent().getStringExtra("web_params");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initTitle(View titleBar) {
        setCommonTitle(View.VISIBLE, "", "");
    }

    /** A signed contract comes back from SignatureActivity as the page to show next. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGNATURE && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra("url") != null) {
            webView.loadUrl(data.getStringExtra("url"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
