/*
 * Shows a customer-service chat web page in a WebView and lets the page pick images from the
 * device. initData finds the views and calls initWebView, which sets up the WebView and its
 * clients and loads the chat URL with the stored mobile number. A file request from the page
 * stores its callback in one of two fields. openImageChooser then starts a picker under request
 * code 10000, and onActivityResult passes the result to that stored callback and clears it.
 */
package com.evvizo.core.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.ProgressWebView;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class ServiceRobotActivity extends BaseActivity {

    /**
     * Assigned in initData and nulled in onDestroy after destroy(), so code running after that
     * must check for null.
     */
    private ProgressWebView webView;
    private WebSettings webSettings;
    private LinearLayout rootLayout;
    private ProgressBar progressBar;
    /**
     * Single-Uri callback stored by the openFileChooser overloads; onActivityResult passes it one
     * Uri, and a storage-permission refusal passes it null.
     */
    private ValueCallback<Uri> fileChooserCallback;
    /**
     * Multi-Uri callback stored by onShowFileChooser; handleFileChooserResult passes it the picked
     * Uri array.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Builds the Uri array for filePathCallback from a picker result. A cancelled pick or a null
     * intent passes null, which tells the WebView nothing was chosen.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes, or no pending multi-Uri callback, return without touching either
        // callback.
        if (requestCode != 10000 || filePathCallback == null) {
            return;
        }

        Uri[] uriList = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                uriList = new Uri[clipData.getItemCount()];
                for (int index = 0; index < clipData.getItemCount(); index++) {
                    ClipData.Item item = clipData.getItemAt(index);
                    uriList[index] = item.getUri();
                }
            }
            // When a data string is present, its single parsed Uri replaces any ClipData list.
            // Example: two items in ClipData and no data string give a two-element array.
            if (dataString != null) {
                uriList = new Uri[]{Uri.parse(dataString)};
            }
        }

        // Nulling the field after delivery lets the next onShowFileChooser store a fresh callback.
        filePathCallback.onReceiveValue(uriList);
        filePathCallback = null;
    }

    /**
     * Must run after initData has assigned webView and progressBar, because the clients and the
     * first load use both.
     */
    private void initWebView() {
        //设置WebView属性，能够执行JavaScript脚本
        webSettings = webView.getSettings();
        //设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件

        //设置缓存
        initWebCache();

        webView.canGoBack();
        webView.canGoForward();

        // 开启或禁用密码保存提示
        webSettings.setSavePassword(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A certificate error cancels the load instead of proceeding. Every URL the page navigates
        // to is loaded in this same WebView through VdsAgent, and returning true marks the
        // navigation as handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();    //证书有误时不继续加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                VdsAgent.loadUrl(view,url);
                return true;
            }
        });

        VdsAgent.setWebChromeClient(webView,new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 35 shows a hidden bar and sets it to 35, and progress 100
                // hides it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE)//开始加载网页时显示进度条
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            //获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                // A title longer than 8 characters is cut with substring(0, 9), so a 12-character
                // title shows its first 9 characters.
                if (title.length() > 8) {
                    title = title.substring(0, 9);
                }

                getCommonTitleText().setText(title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                filePathCallback = callback;
                openImageChooser();
                return true;
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> callback) {
                fileChooserCallback = callback;
                openImageChooser();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
                fileChooserCallback = callback;
                openImageChooser();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                fileChooserCallback = callback;
                openImageChooser();
            }
        });

        //加载网页
        webView.loadUrl("https://a1.7x24cc.com/phone_webChat.html?accountId=ACCOUNT_ID&chatId=CHAT_ID&phone="+PrefsStore.getString("mobile",""));
        // Logs the URL just loaded, which carries the value stored under "mobile" (empty if none).
        Logger.e("WebActivity","ServiceRobotActivity.initWebView：https://a1.7x24cc.com/phone_webChat.html?accountId=ACCOUNT_ID&chatId=CHAT_ID&phone="+PrefsStore.getString("mobile",""));

    }

    private void openImageChooser() {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            Logger.e("WebActivity", "ServiceRobotActivity.openImageChooserActivity：大于6.0");

            try {
                rxPermissions.request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Logger.e("WebActivity", "ServiceRobotActivity.accept：获取读取权限");
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");
                            startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
                        } else {
                            Logger.e("WebActivity", "ServiceRobotActivity.accept：拒绝读取权限");
                            // On refusal, both pending callbacks receive null and are cleared so
                            // the page learns no file was picked, then a dialog points the user to
                            // the settings.
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                                filePathCallback = null;
                            }
                            if (fileChooserCallback != null) {
                                fileChooserCallback.onReceiveValue(null);
                                fileChooserCallback = null;
                            }
                            CommonUtil.showSettingsDialog(ServiceRobotActivity.this, "选择图片需要读取SD卡权限");
                        }
                    }
                });
            } catch (Exception e) {
                // An exception from the permission request is only shown as a toast.
                ToastUtils.show(e.toString());
            }
        } else {
            Logger.e("WebActivity", "ServiceRobotActivity.openImageChooserActivity：小于6.0");


            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
        }
    }

    /**
     * Uses the default cache mode, enables DOM storage and puts the application cache in a
     * webcache folder under the app's private files directory.
     */
    private void initWebCache() {
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        String path = getFilesDir().getAbsolutePath() + "/webcache";
        Logger.e("WebActivity","ServiceRobotActivity.initWebView：cacheDirPath="+path);
        webSettings.setAppCachePath(path);
        webSettings.setAppCacheEnabled(true);
    }

    @Override
    public int getLayoutId() {
        // Also inflates a separate copy of the layout into rootLayout before returning the
        // resource id.
        rootLayout = (LinearLayout) View.inflate(this, R.layout.activity_service_robot, null);
        return R.layout.activity_service_robot;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "客服机器人界面");
        webView = (ProgressWebView) findViewById(R.id.progressWebView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        initWebView();
    }

    @Override
    public Object createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void initTitle(View titleView) {
        // Starts with an empty title that onReceivedTitle fills in once the page reports one.
        setCommonTitle(0, "", "");
        getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 10000) {
            return;
        }

        // When filePathCallback is pending it takes precedence and gets the full array. Otherwise
        // the single-Uri callback gets intent.getData(), or null for a cancelled pick.
        if (fileChooserCallback == null && filePathCallback == null) {
            return;
        }

        Uri uri = null;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            uri = intent.getData();
        }
        if (filePathCallback != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        } else if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(uri);
            fileChooserCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Blanks the page and clears history, then detaches the view before destroy(); this
            // requires getParent() to still be a ViewGroup.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

}
