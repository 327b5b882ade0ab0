package com.evvizo.core.news;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.evvizo.core.utils.UserCheck;

/**
 * Answer of user/isuser from the activity page: a known user goes on to the city check.
 */
public class UserCheckCallback extends RequestCallback {

    private final ActDetailActivity activity;

    public UserCheckCallback(ActDetailActivity activity, String uid) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        String msg = UserCheck.read(response);
        if (msg != null) {
            ToastUtils.show(activity, msg);
            return;
        }
        try {
            activity.insertCity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
