package com.evvizo.core.trade.purchase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of Information/messageCenter_edition on the current-product tab: the notices and
 * activities not read yet are counted for the red point.
 */
public class MessageEditionCallback extends RequestCallback {

    private final FragmentProduct fragment;

    public MessageEditionCallback(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            JSONArray news = data.getJSONArray("news"), acts = data.getJSONArray("act");
            for (int i = 0; i < news.length(); i++) {
                fragment.noticeCount += fragment.isNotInNewList(news.getString(i)) ? 1 : 0;
            }
            for (int i = 0; i < acts.length(); i++) {
                fragment.activityCount += fragment.isUnreadAct(acts.getString(i)) ? 1 : 0;
            }
            fragment.updateRedPoint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
