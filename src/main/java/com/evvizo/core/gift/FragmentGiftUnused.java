/*
 * Loads the unused-gift list into a WebView in the same way as the other gift list pages, and also
 * holds two request helpers. checkUser and insertCity each build an encrypted cipher parameter
 * from the stored uid and post it through HttpUtils, passing this fragment to a callback object
 * that handles the reply. Both let any exception from CipherUtil or JSONObject escape to the
 * caller.
 */
package com.evvizo.core.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import model.UidObj;

import org.json.JSONObject;

public class FragmentGiftUnused extends BaseFragment{

    public WebView webView;
    private WebViewClient webViewClient = new UnusedWebClient(this);
    private String uid;
    /**
     * Kept as a field, unlike in the sibling pages, so that onResume can see whether a view was
     * already inflated.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gift_web_view, null);
        initData();
        findViewById(rootView);
        initUI();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // onCreateView normally sets rootView first, so this inflation runs only when onResume
        // arrives without it.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gift_web_view, null);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void findViewById(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.wv_gift);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initUI() {
        try {
            // Here only the raw uid string is encrypted, unlike checkUser; a failure leaves uid
            // null in the URL.
            uid = CipherUtil.encrypt(PrefUtils.getString(getActivity(), "uid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        String end_url = "https://api.giftapp.example/Appm/Edition3/xianjinList2?uid=";
        String url = end_url + uid;
        LogUtils.debug("TAG", "现金红包地址:" + url);
        webView.loadUrl(url);
    }

    @Override
    protected void setListener() {

    }

    /**
     * The uid is wrapped in UidObj and serialized with Gson before encryption, so the whole JSON
     * object is sent encrypted; type is only passed on to UserCheckCallback.
     */
    protected void checkUser(final int type) throws Exception {
        RequestParams params = new RequestParams();
        String uid = PrefUtils.getString(getActivity(), "uid");
        UidObj obj = new UidObj(uid);
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        String des = CipherUtil.encrypt(json);
        LogUtils.info("DES", "DESsTR:~~~" + des);

        // Decrypts the cipher it just produced and logs the result; the decrypted value is not
        // sent.
        String deStr = CipherUtil.decrypt(des);
        LogUtils.info("DES", "解密DESsTR:~~~" + deStr);

        params.put("cipher", des);
        HttpUtils
                .post(
                        "user/isuser",
                        params,
                        new UserCheckCallback(this,type));

    }

    protected void insertCity() throws Exception {
        RequestParams params = new RequestParams();
        String uid = PrefUtils.getString(getActivity(), "uid");
        // The JSON is built by hand with a single uid key, so a stored uid of "42" becomes
        // {"uid":"42"} before encryption.
        JSONObject jsonObj = new JSONObject();
        LogUtils.debug("CITY", "uid---" + uid);
        jsonObj.put("uid", uid);
        String des = CipherUtil.encrypt(jsonObj.toString());
        params.put("cipher", des);
        HttpUtils.post(
                "User/formerInsertCity",
                params,
                new InsertCityCallback(this));
    }
}
