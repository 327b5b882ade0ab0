/*
 * Loads the expired-gift list into a WebView in the same way as FragmentGiftEffect: onCreateView
 * inflates the shared gift layout and binds webView, then initUI encrypts the stored uid and
 * appends it to a fixed list address before loading.
 */
package com.evvizo.core.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;

public class FragmentGiftExpired extends BaseFragment {

    /**
     * Public and null until onCreateView runs; RedBagFragment and ActAndRedbagActivity read it to
     * switch JavaScript on or off.
     */
    public WebView webView = null;
    private String uid;
    private WebViewClient webViewClient = new ExpiredWebClient(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gift_web_view, null);
        initData();
        findViewById(rootView);
        initUI();
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void findViewById(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.wv_gift);
    }

    @Override
    protected void initUI() {
        try {
            uid = CipherUtil.encrypt(PrefUtils.getString(getActivity(), "uid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        String end_url = "https://api.giftapp.example/Appm/Edition3/jiaxiList2?uid=";
        String url = end_url + uid;
        // Logs the full URL, including the encrypted uid, at info level, whereas the other two
        // list pages log at debug.
        LogUtils.info("TAG", "红包过期地址:" + url);
        webView.loadUrl(url);
    }

    @Override
    protected void setListener() {

    }
}
