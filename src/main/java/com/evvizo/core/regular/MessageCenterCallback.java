package com.evvizo.core.regular;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of Information/messageCenter_edition on the regular tab: the unread messages (num)
 * update the red dot.
 */
public class MessageCenterCallback extends RequestCallback {

    private final FragmentRegular fragment;

    public MessageCenterCallback(FragmentRegular fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            fragment.unreadNewsCount = Integer.parseInt(json.getJSONObject("data").getString("num"));
            fragment.unreadActivityCount = 0;
            fragment.updateNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
