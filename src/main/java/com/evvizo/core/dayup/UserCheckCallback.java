package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.evvizo.core.utils.UserCheck;

/**
 * Answer of user/isuser before a turn-out: a known user goes on to the card and password checks.
 */
public class UserCheckCallback extends RequestCallback {

    private final MyDayUpActivity activity;

    public UserCheckCallback(MyDayUpActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        String msg = UserCheck.read(response);
        if (msg == null) {
            activity.checkAccountSetup();
        } else {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
