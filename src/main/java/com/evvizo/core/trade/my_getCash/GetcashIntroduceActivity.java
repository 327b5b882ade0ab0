/*
 * Shows the withdrawal explanation page from a fixed address in a WebView, with JavaScript and
 * zoom controls enabled. PageLoadClient keeps link clicks inside the same view. The title's left
 * image closes the screen, while back moves through the WebView's history first and leaves only
 * when there is none.
 */
package com.evvizo.core.trade.my_getCash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evvizo.core.PageLoadClient;
import com.evvizo.core.R;
import com.evvizo.core.utils.LoadingDialog;

/**
 * 取现介绍的WebView窗口
 */
public class GetcashIntroduceActivity extends Activity implements View.OnClickListener {
     // 定义WebView对象
    @SuppressWarnings("deprecation")
    private WebView webView;
    
    /**
     * Created with the field, so it is ready before initWebView assigns it.
     */
    private WebViewClient webViewClient = new PageLoadClient();
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // 创建加载对话框
        loadingDialog = new LoadingDialog(this);
        // 初始化WebView
        initWebView();
        // 加载Url
        loadIntroUrl();
    }

    private void loadIntroUrl() {
        webView.loadUrl("https://api.cashapp.example/Appm/Edition3/outExplain2");
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        ((TextView)findViewById(R.id.title_center_text)).setText(R.string.get_cash_introduce);
        findViewById(R.id.title_left_img).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webview_webview);
        // Without a client, link clicks could be handed to another app rather than loading here.
        webView.setWebViewClient(webViewClient);//点击网页上的链接，还是在当前的webview里跳转
        webView.getSettings().setBuiltInZoomControls(true); // 显示放大缩小
        webView.getSettings().setJavaScriptEnabled(true); // js支持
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

    @Override
    public void onBackPressed() {
        // Steps back one page while history exists. The activity closes only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no history, this stops any load and finishes at once. With history it falls through
        // to super, which passes back to onBackPressed, and that goes back one page.
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            webView.stopLoading();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
