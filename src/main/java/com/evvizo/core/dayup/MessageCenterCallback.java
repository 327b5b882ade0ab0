package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of Information/messageCenter_edition on the fixed-product tab: the unread messages
 * (num) update the badge.
 */
public class MessageCenterCallback extends RequestCallback {

    private final FragmentReserve fragment;

    public MessageCenterCallback(FragmentReserve fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            fragment.unreadSystemCount = Integer.parseInt(json.getJSONObject("data").getString("num"));
            fragment.unreadActivityCount = 0;
            fragment.updateLogoInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
