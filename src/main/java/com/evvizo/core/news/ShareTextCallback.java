package com.evvizo.core.news;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import model.ShareObj;

/**
 * Answer of Zixun/share_text: the share content, which opens the share panel.
 */
public class ShareTextCallback extends RequestCallback {

    private final ActDetailActivity activity;

    public ShareTextCallback(ActDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.showShareDialog(new Gson().fromJson(json.getJSONObject("data").toString(), ShareObj.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
