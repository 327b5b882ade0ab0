package com.evvizo.core.regular;

import android.content.Intent;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.trade.purchase.RegularPurchaseFirstActivity;
import com.evvizo.core.utils.ToastUtils;
import com.evvizo.core.utils.UserCheck;

/**
 * Answer of user/isuser on the product info screen: a known user goes on to buy the product.
 */
public class InfoUserCheckHandler extends RequestCallback {

    private final RegularInfoActivity activity;

    public InfoUserCheckHandler(RegularInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        String msg = UserCheck.read(response);
        if (msg == null) {
            Intent intent = new Intent(activity, RegularPurchaseFirstActivity.class);
            intent.putExtra("regular", activity.regular);
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}
