package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of Information/messageCenter_edition: the unread messages (num) update the message
 * badge.
 */
public class MessageCenterResponseHandler extends RequestCallback {

    private final FragmentDayUp fragment;

    public MessageCenterResponseHandler(FragmentDayUp fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            fragment.noticeCount = Integer.parseInt(json.getJSONObject("data").getString("num"));
            fragment.actCount = 0;
            fragment.updateBadge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
