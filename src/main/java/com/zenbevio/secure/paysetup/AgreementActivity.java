package com.zenbevio.secure.paysetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayInfo2;
import com.zenbevio.secure.ui.ActivityTitleBar;
import com.zenbevio.secure.ui.IdRes;
import com.zenbevio.secure.ui.StringRes;
import com.zenbevio.secure.util.PayInfoProvider;

/**
 * Web view page for displaying the payment agreement terms.
 */
public class AgreementActivity extends BasePage {

    /**
     * Read from the shared payment data in onCreate; its signType picks the agreement page.
     */
    private PayInfo2 agreementInfo;
    private WebView webView;

    @Override
    public void onShow() {

    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Sets up the title bar and step, then loads the agreement page that matches the user's
     * signType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        attach(new ActivityTitleBar(activity));
        setStep(0);
        setTitle(StringRes.aw);

        webView = (WebView) findViewById(IdRes.N);
        // JavaScript is on so scripts in the agreement pages run.
        webView.getSettings().setJavaScriptEnabled(true);

        PayInfo paymentInfo = PayInfoProvider.get(activity.appData);
        // signType is compared with equals on the field itself, so a null signType throws here.
        agreementInfo = paymentInfo.getPayInfo2();

        String agreementUrl = "https://m.agreements.example/agreement.html";
        // signType "1" selects the agreement_vp page instead of the default agreement page.
        if (agreementInfo.signType.equals("1")) {
            agreementUrl = "https://m.agreements.example/agreement_vp.html";
        }
        if (webView instanceof WebView) {
            VdsAgent.loadUrl(webView, agreementUrl);
        } else {
            webView.loadUrl(agreementUrl);
        }

        // Page per signType: "1" loads agreement_vp, "2" loads the ysqxy page, and any other value
        // loads the default agreement page.
        if (agreementInfo.signType.equals("1")) {
            if (webView instanceof WebView) {
                VdsAgent.loadUrl(webView, "https://m.agreements.example/agreement_vp.html");
            } else {
                webView.loadUrl("https://m.agreements.example/agreement_vp.html");
            }
        } else if (agreementInfo.signType.equals("2")) {
            if (webView instanceof WebView) {
                VdsAgent.loadUrl(webView, "https://www.paysite.example/ysqxy.html");
            } else {
                webView.loadUrl("https://www.paysite.example/ysqxy.html");
            }
        } else {
            if (webView instanceof WebView) {
                VdsAgent.loadUrl(webView, "https://m.agreements.example/agreement.html");
            } else {
                webView.loadUrl("https://m.agreements.example/agreement.html");
            }
        }
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

}
