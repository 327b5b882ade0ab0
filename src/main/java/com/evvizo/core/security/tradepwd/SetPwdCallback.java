package com.evvizo.core.security.tradepwd;

import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of yonghu/setjypwd when a trade password is first set: the user now has one, and the
 * steps close.
 */
public class SetPwdCallback extends TradePwdCallback {

    private final FrgSetTradePwd_2 fragment;

    public SetPwdCallback(FrgSetTradePwd_2 fragment) {
        super(fragment.getActivity(), fragment.loadingDialog);
        this.fragment = fragment;
    }

    @Override
    void onPassed(JSONObject json) {
        JinrApp.getInstance().tradePwdState = 1;
        ToastUtils.show(fragment.getActivity(), json.optString("msg"));
        fragment.getActivity().finish();
    }
}
