package com.evvizo.core.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A web view with a thin progress bar along its top that shows while a page loads. A caller that
 * installs its own WebChromeClient shows its own progress, so the built-in bar is hidden then.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        progressBar.setVisibility(View.GONE);
        super.setWebChromeClient(client);
    }
}
