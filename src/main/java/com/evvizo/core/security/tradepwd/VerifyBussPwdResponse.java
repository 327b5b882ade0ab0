package com.evvizo.core.security.tradepwd;

import org.json.JSONObject;

/**
 * Answer of User/verify_busspwd: the current trade password is right, so the new one is asked.
 */
public class VerifyBussPwdResponse extends TradePwdCallback {

    public VerifyBussPwdResponse(FrgChgTradePwd_1 fragment) {
        super(fragment.getActivity(), fragment.loadingDialog);
    }

    @Override
    void onPassed(JSONObject json) {
        ChgTradePwd.instance.showStep2();
    }
}
