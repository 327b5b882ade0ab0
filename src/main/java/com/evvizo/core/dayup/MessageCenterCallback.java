package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of Information/messageCenter_edition on the fixed-product tab: the notices and
 * activities not read yet are counted for the badge.
 */
public class MessageCenterCallback extends RequestCallback {

    private final FragmentReserve fragment;

    public MessageCenterCallback(FragmentReserve fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            JSONArray news = data.getJSONArray("news"), acts = data.getJSONArray("act");
            for (int i = 0; i < news.length(); i++) {
                fragment.unreadSystemCount += fragment.isNewUnread(news.getString(i)) ? 1 : 0;
            }
            for (int i = 0; i < acts.length(); i++) {
                fragment.unreadActivityCount += fragment.isActUnread(acts.getString(i)) ? 1 : 0;
            }
            fragment.updateLogoInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
