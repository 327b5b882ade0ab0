package com.evvizo.core.trade.purchase;

import org.json.JSONObject;

/**
 * Answer of zixun/sys_notice: the notice button shows the notice's title and opens its page.
 */
public class SysNoticeCallback extends RequestCallback {

    private final FragmentProduct fragment;

    public SysNoticeCallback(FragmentProduct fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            fragment.noticeUrl = data.optString("url");
            fragment.noticeTitle = data.optString("title");
            fragment.noticeButton.setText(fragment.noticeTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
