/*
 * Shows a web page inside the app and closes when its container or confirm area is tapped. The
 * page address is a stored base, or a built-in default when none is stored, followed by the
 * "web_params" intent extra. That address also becomes the origin that later links are checked
 * against. Same-origin links load in place and others go to an outside ACTION_VIEW handler;
 * onDestroy tears the WebView down and removes the activity from ActivityStack.
 */
package com.evvizo.core.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.interf.JinrWebInterface;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.Logger;

public class StrongboxWealWebActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Appended directly after the base, so it must already match whatever the base expects; the
   * default base ends at "#".
   */
  private String webParams;
  /**
   * Set just before the first loadUrl. isSameOrigin returns false while it is still null.
   */
  private String startUrl;

  private WebView webView;
  private WebSettings webSettings;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    GrowingIO.getInstance().setPageName(this, "保险箱/日增息福利详情界面");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_strongbox_weal_web);
    findViewById(R.id.rl_parent).setOnClickListener(this);
    findViewById(R.id.rl_sure).setOnClickListener(this);
    ActivityStack.getInstance().addActivity(this);

    Intent intent = getIntent();
    if (intent != null) {
      webParams = intent.getStringExtra("web_params");
    }

    webView = (WebView) findViewById(R.id.webView);
    webView.setBackgroundColor(0);
    initWebView();


  }

  @SuppressLint("AddJavascriptInterface")
  private void initWebView() {
    webSettings = webView.getSettings();
    //WebSettings的js支持
    webSettings.setJavaScriptEnabled(true);
    webSettings.setUseWideViewPort(true);
    //启动webView的视图布局，使网页适应手机
    webSettings.setLoadWithOverviewMode(true);
    //可以进行缩放操作
    webSettings.setSupportZoom(true);
    // 设置 webview 支持缩放(可以修改 setDisplayZoomControls 控制 button 的显示)
    webSettings.setBuiltInZoomControls(true);
    // 去掉缩放button
    webSettings.setDisplayZoomControls(false);
    webView.canGoBack();
    webView.canGoForward();
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setSavePassword(false);
    //添加js接口
    webView.addJavascriptInterface(new JinrWebInterface(this, webView), "Jinr");
    //WebViewClient控制网页的跳转
    webView.setWebViewClient(new WebViewClient() {
      // Always returns true, so the WebView never navigates by itself. Same-origin links are
      // loaded here, the rest are handed to another app, and a failure such as no app to open them
      // is only logged.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isSameOrigin(url)) {
          view.loadUrl(url);
        } else {
          try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          } catch (Exception e) {
            Logger.e("StrongboxWealWebActivity", "WebActivity.shouldOverrideUrlLoading：" + e.toString());
          }
        }
        return true;
      }


      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load rather than continuing.
        handler.cancel();
      }
    });
    //WebChromeClient辅助WebView处理图片js对话框 网站图标 网站标题 网页加载进度等
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
      }
    });
    String web_base = PrefsStore.getStringNotClear(false, "web_base", "");

    // When the preference holds no base, the built-in default is used; otherwise the stored base
    // is used exactly as given.
    if (web_base.equals("")) {
      startUrl = "https://h5.example/app/4.0/index.html#" + webParams;
      webView.loadUrl("https://h5.example/app/4.0/index.html#" + webParams);
      Logger.e("StrongboxWealWebActivity", "WebActivity.initWebView： Url = https://h5.example/app/4.0/index.html#" + webParams);
    } else {
      startUrl = web_base + webParams;
      webView.loadUrl(web_base + webParams);
      Logger.e("StrongboxWealWebActivity", "WebActivity.initWebView： Url = " + web_base + webParams);
    }

  }

  /**
   * Compares scheme and host case-insensitively and ports exactly. Uri.getPort is -1 when no port
   * is written, so a link that spells out port 443 does not match a start address that omits it,
   * and it goes outside. Paths and fragments are not compared.
   */
  private boolean isSameOrigin(String url) {
    if (url == null || startUrl == null) {
      return false;
    }
    Uri target = Uri.parse(url);
    Uri base = Uri.parse(startUrl);
    return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
        && target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
        && target.getPort() == base.getPort();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (null != webView) {
      // The page is blanked and its history cleared first. The WebView is then detached from its
      // parent before destroy(), so no view tree still holds a destroyed WebView.
      webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      webView.clearHistory();
      ((ViewGroup) webView.getParent()).removeView(webView);
      webView.destroy();
      webView = null;
    }
    ActivityStack.getInstance().finishActivity(this);
  }


  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_parent:
      case R.id.rl_sure:
        finish();
        break;
    }
  }
}
