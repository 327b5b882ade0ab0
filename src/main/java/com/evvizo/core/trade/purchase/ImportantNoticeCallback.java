package com.evvizo.core.trade.purchase;

import com.google.gson.Gson;

import org.json.JSONObject;

import model.HeadNoticeObj;

/**
 * Answer of Information/important_notice: a notice of a new edition is shown over the tab.
 */
public class ImportantNoticeCallback extends RequestCallback {

    private final FragmentProduct fragment;

    public ImportantNoticeCallback(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                fragment.showHeadNotice(new Gson().fromJson(json.getJSONObject("data").toString(), HeadNoticeObj.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
