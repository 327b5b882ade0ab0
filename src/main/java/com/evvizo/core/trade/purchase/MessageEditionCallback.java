package com.evvizo.core.trade.purchase;

import org.json.JSONObject;

/**
 * Answer of Information/messageCenter_edition on the current-product tab: the unread messages
 * (num) update the red point.
 */
public class MessageEditionCallback extends RequestCallback {

    private final FragmentProduct fragment;

    public MessageEditionCallback(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            fragment.noticeCount = Integer.parseInt(new JSONObject(response).getJSONObject("data").getString("num"));
            fragment.activityCount = 0;
            fragment.updateRedPoint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
