package com.evvizo.core.trade.purchase;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Answer of an old request: the body as text to onSuccess, or what came back on failure to
 * onFailure.
 */
public abstract class RequestCallback extends TextHttpResponseHandler {

    protected abstract void onSuccess(String response);

    protected abstract void onFailure(String msg);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onSuccess(responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(responseString != null ? responseString : String.valueOf(throwable));
    }
}
