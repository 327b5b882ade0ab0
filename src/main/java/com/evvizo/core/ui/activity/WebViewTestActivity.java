/*
 * Hosts a test screen whose WebView loads a fixed HTTPS home page and, on button press, any
 * address typed into the text field. The JavaScript bridge named Jinr is kept only while the page
 * about to open shares scheme, host and port with the home page, so updateJsInterface runs before
 * each link, typed load and back step. A chrome client drives the progress bar and writes page
 * titles into the shared title bar, while the view client cancels loads that hit certificate
 * errors.
 */
package com.evvizo.core.ui.activity;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.interf.JinrWebInterface;

public class WebViewTestActivity extends BaseActivity {

    @BindView(R.id.et_webUrl)
    XEditText mEtWebUrl;
    @BindView(R.id.bt_load)
    Button mBtLoad;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.progressWebView)
    WebView mProgressWebView;
    private WebSettings webSettings;
    private static final String HOME_URL = "https://192.168.29.67:8080/customer/home.html";

    /**
     * 仅在首页同源页面上提供js接口
     */
    private void updateJsInterface(String url) {
        // Uri.getPort returns -1 when a URL has no explicit port, so an address on the same host
        // without a port compares -1 against 8080 and the bridge is removed; a URL with no scheme
        // also fails, because equals(null) is false.
        Uri uri = Uri.parse(url);
        Uri home = Uri.parse(HOME_URL);
        if (home.getScheme().equals(uri.getScheme()) && home.getHost().equals(uri.getHost()) && home.getPort() == uri.getPort()) {
            // The bridge is set before the load begins because added or removed objects only take
            // effect for pages loaded afterwards.
            mProgressWebView.addJavascriptInterface(new JinrWebInterface(this, mProgressWebView), "Jinr");
        } else {
            mProgressWebView.removeJavascriptInterface("Jinr");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initWebView();

    }

    @Override
    public Object createPresenter() {
        return null;
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        webSettings = mProgressWebView.getSettings();
        //设置是否支持javaScript
        webSettings.setJavaScriptEnabled(true);
        //设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        //页面加载好以后，再放大缩小到适合屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        //是否支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //隐藏原webmVie自带的缩放按钮
        webSettings.setDisplayZoomControls(false);
        //查询是否可以后退或前进（结果未使用）
        mProgressWebView.canGoBack();
        mProgressWebView.canGoForward();
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load on any certificate error, so the page is
                // left unloaded rather than shown.
                handler.cancel();  //证书有误时不继续加载
            }

            //重点，重写shouldOverrideUrlLoading让WebViewClient处理网页跳转，而不是让浏览器打开；
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge is decided by the target URL before it loads; returning true stops
                // the WebView's own navigation, since the load is issued here instead.
                updateJsInterface(url);
                if (!(view instanceof WebView)) view.loadUrl(url);
                else VdsAgent.loadUrl((WebView) view,url);
                return true;
            }

        });

        WebChromeClient chromeClient = new WebChromeClient() {
            //进度条监听
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and any lower value makes it visible again, so a new
                // load after a finished one brings the bar back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (mProgressBar.getVisibility() == View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            //网页标题监听
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    // Titles longer than 8 characters are cut to their first 9, so a 12-character
                    // title keeps 9 and a 9-character title comes back unchanged.
                    if (title.length() > 8) {
                        title = title.substring(0, 9);
                    }
                    getCommonTitleText().setText(title);
                }
            }
        };
        if (!(mProgressWebView instanceof WebView)) mProgressWebView.setWebChromeClient(chromeClient);
        else VdsAgent.setWebChromeClient((WebView) mProgressWebView, chromeClient);
        //设置js接口
        mProgressWebView.addJavascriptInterface(new JinrWebInterface(this, mProgressWebView), "Jinr");

        if (!(mProgressWebView instanceof WebView)) mProgressWebView.loadUrl("https://192.168.29.67:8080/customer/home.html");
        else VdsAgent.loadUrl((WebView) mProgressWebView, "https://192.168.29.67:8080/customer/home.html");
    }



    @Override
    public void initTitle(View title) {
        setCommonTitle(0, "WebView测试界面", "7043专用");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 在跳转前判断当前页面是否存在上一页面，如果存在就返回上一页，而不是直接finish activity
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mProgressWebView.canGoBack()) {
            WebBackForwardList list = mProgressWebView.copyBackForwardList();
            // canGoBack ensures the current index is at least 1, so the entry one step back is the
            // page goBack will show, and the bridge is matched to its origin before navigating.
            updateJsInterface(list.getItemAtIndex(list.getCurrentIndex() - 1).getUrl());
            mProgressWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.bt_load})
    public void onViewClicked() {
        // String.valueOf turns a null result into the text "null", which parses with no scheme, so
        // the bridge is removed before that load.
        String s = String.valueOf(VdsAgent.trackEditTextSilent(mEtWebUrl));
        updateJsInterface(s);
        if (!(mProgressWebView instanceof WebView)) mProgressWebView.loadUrl(s);
        else VdsAgent.loadUrl((WebView) mProgressWebView, s);
    }
}
