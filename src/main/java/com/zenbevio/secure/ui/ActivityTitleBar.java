package com.zenbevio.secure.ui;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The frame of a web page of the SDK: a step line above the page's web view (IdRes.N).
 */
public class ActivityTitleBar extends LinearLayout {
    private final TextView stepView;

    public ActivityTitleBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        stepView = new TextView(context);
        stepView.setVisibility(View.GONE);
        addView(stepView);
        WebView webView = new WebView(context);
        webView.setId(IdRes.N);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Shows "Step n"; 0 hides the line. */
    public void setStep(int step) {
        stepView.setText("Step " + step);
        stepView.setVisibility(step > 0 ? View.VISIBLE : View.GONE);
    }
}
