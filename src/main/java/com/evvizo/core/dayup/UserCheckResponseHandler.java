package com.evvizo.core.dayup;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.evvizo.core.utils.UserCheck;

/**
 * Answer of user/isuser on the detail screen: a known user goes on to the purchase.
 */
public class UserCheckResponseHandler extends RequestCallback {

    private final CommonProjectDetailActivity activity;

    public UserCheckResponseHandler(CommonProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        String msg = UserCheck.read(response);
        if (msg == null) {
            activity.startPurchase();
        } else {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
