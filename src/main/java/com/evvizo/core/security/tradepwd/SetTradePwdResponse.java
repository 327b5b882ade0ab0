package com.evvizo.core.security.tradepwd;

import com.evvizo.core.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Answer of yonghu/setjypwd when the trade password is changed: the steps close.
 */
public class SetTradePwdResponse extends TradePwdCallback {

    private final FrgChgTradePwd_3 fragment;

    public SetTradePwdResponse(FrgChgTradePwd_3 fragment) {
        super(fragment.getActivity(), fragment.loadingDialog);
        this.fragment = fragment;
    }

    @Override
    void onPassed(JSONObject json) {
        ToastUtils.show(fragment.getActivity(), json.optString("msg"));
        fragment.getActivity().finish();
    }
}
