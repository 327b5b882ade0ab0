package com.evvizo.core.regular;

import android.content.Intent;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.evvizo.core.utils.UserCheck;

/**
 * Answer of user/isuser for "invest now": a known user goes to the product list.
 */
public class AssetsUserCheckHandler extends RequestCallback {

    private final TotalAssetsListActivity activity;

    public AssetsUserCheckHandler(TotalAssetsListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        String msg = UserCheck.read(response);
        if (msg == null) {
            activity.startActivity(new Intent(activity, RegularListActivity.class));
        } else {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
