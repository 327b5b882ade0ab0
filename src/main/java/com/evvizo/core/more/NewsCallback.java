package com.evvizo.core.more;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import model.ShareObj;

/**
 * Answer of Zixun/apptext: the share content, which opens the share panel.
 */
public class NewsCallback extends RequestCallback {

    private final MoreActivity activity;

    public NewsCallback(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.shareObj = new Gson().fromJson(json.getJSONObject("data").toString(), ShareObj.class);
                activity.showShare(activity.shareObj);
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
