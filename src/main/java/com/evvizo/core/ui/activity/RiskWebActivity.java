/*
 * Shows a risk-assessment web page in a WebView. initData reads the page path, an optional
 * SystemInitModel and login extras from the Intent, finds the WebView and progress bar, and calls
 * initWebView. initWebView sets up settings, a JavaScript bridge, navigation and progress
 * handling, resolves a relative path against a stored base and loads it. A PayEvent on the event
 * bus reloads the page, and the back key is consumed, so that key cannot close the screen.
 * openNextPage moves on to the advertisement or main screen when a SystemInitModel was passed, and
 * onDestroy records the assessment status and tears the WebView down.
 */
package com.evvizo.core.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.event.PayEvent;
import com.evvizo.core.interf.JinrWebInterface;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.model.SystemInitModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RiskWebActivity extends BaseActivity {
    private String url;
    private WebView webView;
    private WebSettings webSettings;
    private ProgressBar progressBar;
    private SystemInitModel initModel;
    private boolean fromLogin;//是否由登录跳转过来
    private String userId;
    private Disposable disposable;

    @Override
    public void initTitle(View v) {
        setCommonTitle(View.GONE, "", "");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {
        webSettings = webView.getSettings();

        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置表示使用 WideViewPort 方法来设置WebView视图
        webSettings.setUseWideViewPort(true);
        // 设置是否支持概览模式 （即画面全屏效果）
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否支持手势放大缩小WebView控制能
        webSettings.setSupportZoom(true);
        // 设置是否使用内置的缩放机制
        webSettings.setBuiltInZoomControls(true);
        // 设置是否显示屏幕内置的缩放控制
        webSettings.setDisplayZoomControls(false);
        // 判断网页是否还有后退页面
        webView.canGoBack();
        // 判断网页是否还有前进页面
        webView.canGoForward();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSavePassword(false);

        // 将JinrWebInterface对象以变量名"Jinr"注册给JS，JS可借此调用原生方法
        webView.addJavascriptInterface(new JinrWebInterface(RiskWebActivity.this, webView), "Jinr");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);


                Logger.e("RiskWebActivity", "WebActivity.onPageFinished：页面加载完成...");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling on any SSL error stops the load instead of proceeding past the
                // certificate problem; the error is only logged.
                handler.cancel();

                Logger.e("RiskWebActivity", "WebActivity.onReceivedSslError：加载出错...");
                Logger.e("RiskWebActivity", "WebActivity.onReceivedSslError：" + error.toString());
            }

            // 同站链接在当前WebView中打开，其他链接交由外部应用打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The comparison uses the host of this.url, which initWebView has already resolved
                // to a full address. Hosts are compared ignoring case, so a link whose host
                // differs only in letter case stays in the WebView. A link with no host or a
                // different host goes to an ACTION_VIEW Intent. If no app can open it, the
                // exception is logged and true is still returned, so the WebView never loads it.
                String host = Uri.parse(url).getHost();
                String baseHost = Uri.parse(RiskWebActivity.this.url).getHost();
                if (host == null || !host.equalsIgnoreCase(baseHost)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Logger.e("RiskWebActivity", "WebActivity.shouldOverrideUrlLoading：" + e.toString());
                    }
                    return true;
                }
                if (!(view instanceof WebView)) {
                    view.loadUrl(url);
                } else {
                    // Same-host links are loaded explicitly and true is returned, so every
                    // navigation passes through this method and its host check.
                    VdsAgent.loadUrl((WebView) view, url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.e("RiskWebActivity", "WebActivity.onReceivedError：接收出错...");
            }
        });

        // 获取WebView视图进度变化的监听
        WebView chromeTarget = webView;
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below 100 it is shown again if an earlier load hid it,
                // so the next navigation shows progress once more. onPageFinished also hides it,
                // so either callback can end the load with the bar hidden.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    // 如果进度进入100%，则progressbar隐藏，否则进度递增
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        if (!(chromeTarget instanceof WebView)) {
            chromeTarget.setWebChromeClient(chromeClient);
        } else {
            VdsAgent.setWebChromeClient((WebView) chromeTarget, chromeClient);
        }
        Logger.e("RiskWebActivity", "RiskWebActivity.initWebView： Normal Url = " + url);
        // The url field must be non-null here, since contains is called on it. A value containing
        // "http" is used unchanged. Otherwise a path "risk" with a stored web_base B becomes B
        // followed by "risk", joined with no separator. With no stored base it becomes the fixed
        // default base, then "#", then "risk".
        if (!url.contains("http")) {
            String url1 = PrefsStore.getStringNotClear(false, "web_base", "");
            if (url1.equals("")) {
                this.url = "https://web.example/app/4.0/index.html#" + url;
            } else {
                this.url = url1 + url;
            }
        }
        WebView loadTarget = webView;
        // This reads the field after the rewrite above, so the resolved address is what gets
        // loaded.
        String loadUrl = url;
        if (!(loadTarget instanceof WebView)) {
            loadTarget.loadUrl(loadUrl);
        } else {
            VdsAgent.loadUrl((WebView) loadTarget, loadUrl);
        }
        Logger.e("RiskWebActivity", "RiskWebActivity.initWebView： Url = " + this.url);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this,"风险测评界面");
        Intent intent = getIntent();
        // Extras are read before initWebView, which needs url. Without an Intent, url stays null.
        if (intent != null) {
            url = intent.getStringExtra("web_params");
            initModel = (SystemInitModel) getIntent().getSerializableExtra("data");
            fromLogin = intent.getBooleanExtra("from_login", false);
            userId = intent.getStringExtra("user_id");
        }
        // Both views must be found before initWebView, because its callbacks use progressBar.
        webView = (WebView) findViewById(R.id.progressWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        initWebView();

        // Every PayEvent reloads whatever page is current. The null check skips the reload once
        // webView has been cleared.
        disposable = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(PayEvent.class).subscribe(new Consumer<PayEvent>() {

            @Override
            public void accept(final PayEvent payEvent) throws Exception {
                if (webView != null) {
                    webView.reload();
                }
            }
        });
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    // 屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key means neither the WebView history nor the activity
        // reacts to it. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The status is written as "1" on every destroy, whether or not the page was completed.
        PrefsStore.putValue("risk_status", (Object) "1");
        // The subscription is disposed first, so no PayEvent can reload a WebView that is being
        // torn down.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
        if (webView != null) {
            // The WebView is blanked and its history cleared, then it is detached from its parent
            // before destroy, as a WebView must not be destroyed while still in the view
            // hierarchy. The field is nulled so later checks see it as gone.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public void openNextPage() {
        if (initModel != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", initModel);
            intent.putExtras(bundle);
            // The ad screen is chosen only when start_page_ad and its photo are both non-null. The
            // same initModel is passed on as "data" either way, and this activity finishes.
            if (initModel.getStart_page_ad() != null && initModel.getStart_page_ad().getPhoto() != null) {
                intent.setClass(JinrApp.getInstance(), AdvertisementActivity.class);
            } else {
                intent.setClass(JinrApp.getInstance(), MainActivity.class);
            }
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
            RiskWebActivity.this.finish();
        } else {
            // Without initModel this path starts no new screen. It leaves the rest to
            // ActivityStack.finishAllExceptMainActivity.
            ActivityStack.getInstance().finishAllExceptMainActivity();
        }
    }
}
