package com.evvizo.core.gift;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.evvizo.core.utils.UserCheck;

/**
 * Answer of user/isuser before a cash red packet is used: a known user goes on to the city check
 * of the withdrawal.
 */
public class UserCheckCallback extends RequestCallback {

    private final FragmentGiftUnused fragment;
    private final int type;

    public UserCheckCallback(FragmentGiftUnused fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    protected void onSuccess(String response) {
        String msg = UserCheck.read(response);
        if (msg != null) {
            ToastUtils.show(fragment.getActivity(), msg);
            return;
        }
        try {
            fragment.insertCity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(fragment.getActivity(), "网络异常，请稍后再试");
    }
}
