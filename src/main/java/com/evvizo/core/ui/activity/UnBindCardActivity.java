/*
 * Shows a notice with the service phone number and loads an unbind-card explanation page in a
 * WebView with JavaScript enabled. initData builds the URL from a stored web base, a stored path
 * and the session token, keeps it in url, and loads it. The WebViewClient reloads that field when
 * a navigation contains a reload marker, cancels loading on SSL errors, and shows a bundled error
 * page on load failure.
 */
package com.evvizo.core.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.ProgressWebView;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;

/**
 * @描述 解绑银行卡
 */

public class UnBindCardActivity extends BaseActivity {

    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.webView)
    ProgressWebView mWebView;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbindcard;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle bundle) {
        GrowingIO.getInstance().setPageName(this, "解绑银行卡界面");
        // Read with a fallback default, so the format string always gets a value.
        String servicePhone = PrefsStore.getStringNotClear(false, "service_phone", "00000000");
        mTvNotice.setText(String.format(getResources().getString(R.string.unbind_notice), servicePhone));
        mWebView.setWebViewClient(webViewClient);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Mixed-content mode exists from API 21; older versions skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        String savedBaseUrl = PrefsStore.getStringNotClear(false, "web_base", "");
        // With no stored base, a fixed base ending in "#" is used, so the stored path becomes a
        // fragment; a stored base is joined directly.
        if (savedBaseUrl.equals("")) {
            url = "https://web.app.example/app/4.0/index.html#" + PrefsStore.getStringNotClear(false, "unbind_explain", "")
                    + "?productid=&token=" + PrefsStore.getString("token", "");
            // 日志中不输出 token
            Logger.e("BaseActivity", "WebActivity.initWebView：程序里面的地址  Url = " + url.substring(0, url.indexOf('?')));
        } else {
            url = savedBaseUrl + PrefsStore.getStringNotClear(false, "unbind_explain", "") + "?productid=&token=" + PrefsStore.getString("token", "");
            // The URL always contains the literal "?productid=", so indexOf never returns -1 here.
            Logger.e("BaseActivity", "WebActivity.initWebView：保存的根地址 Url = " + url.substring(0, url.indexOf('?')));
        }
        mWebView.loadUrl(url);
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(0, "解绑银行卡", "");
    }

    private WebViewClient webViewClient = new WebViewClient() {

        //WebView加载的时候激发
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        //结束的时候激发
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        //拦截Url,遇到重新加载标记时重新加载页面
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String reloadUrl = "reload_jinr966";
            // During a fast-click window every navigation is swallowed by returning true.
            if (CommonUtil.isFastClick())
                return true;
            else if (url.contains(reloadUrl)) {
                if (CommonUtil.isNetworkAvailable()) {
                    // Qualified with the activity because the url parameter hides the field; the
                    // original address is reloaded, not the marker URL.
                    mWebView.loadUrl(UnBindCardActivity.this.url);
                } else
                    ToastUtils.show("网络异常,请检查网络");
                // True is returned whether or not the reload ran, so the marker URL itself is
                // never loaded.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();//证书错误时终止加载
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            //加载错误页面
            mWebView.loadUrl("file:///android_asset/load_error.html");
        }
    };
}
