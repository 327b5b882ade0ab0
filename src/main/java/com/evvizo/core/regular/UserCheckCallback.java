package com.evvizo.core.regular;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.evvizo.core.utils.UserCheck;

/**
 * Answer of user/isuser before a turn-out: a known user goes on to the card, password and city
 * checks.
 */
public class UserCheckCallback extends RequestCallback {

    private final MyRegularActivity activity;

    public UserCheckCallback(MyRegularActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        String msg = UserCheck.read(response);
        if (msg == null) {
            activity.checkSecuritySetup();
        } else {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
