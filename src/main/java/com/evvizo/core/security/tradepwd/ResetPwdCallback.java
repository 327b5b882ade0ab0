package com.evvizo.core.security.tradepwd;

import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of yonghu/findTransPwd: the trade password is reset, and the steps close.
 */
public class ResetPwdCallback extends TradePwdCallback {

    private final FrgFindTradePwd_4 fragment;

    public ResetPwdCallback(FrgFindTradePwd_4 fragment) {
        super(fragment.getActivity(), fragment.loadingDialog);
        this.fragment = fragment;
    }

    @Override
    void onPassed(JSONObject json) {
        ToastUtils.show(fragment.getActivity(), json.optString("msg"));
        fragment.getActivity().finish();
    }
}
