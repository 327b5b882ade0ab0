package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of Information/messageCenter_edition: the notices and activities not read yet are
 * counted for the message badge.
 */
public class MessageCenterResponseHandler extends RequestCallback {

    private final FragmentDayUp fragment;

    public MessageCenterResponseHandler(FragmentDayUp fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            JSONArray news = data.getJSONArray("news"), acts = data.getJSONArray("act");
            for (int i = 0; i < news.length(); i++) {
                fragment.noticeCount += fragment.isNotNew(news.getString(i)) ? 1 : 0;
            }
            for (int i = 0; i < acts.length(); i++) {
                fragment.actCount += fragment.isNotRead(acts.getString(i)) ? 1 : 0;
            }
            fragment.updateBadge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
