package com.evvizo.core.security.tradepwd;

import org.json.JSONObject;

/**
 * Answer of yonghu/verify_card: the ID number is the user's, so it is kept and the SMS step
 * follows.
 */
public class VerifyCardResponse extends TradePwdCallback {

    private final FrgFindTradePwd_1 fragment;

    public VerifyCardResponse(FrgFindTradePwd_1 fragment) {
        super(fragment.getActivity(), fragment.loadingDialog);
        this.fragment = fragment;
    }

    @Override
    void onPassed(JSONObject json) {
        FindTradePwd.instance.tempCid = fragment.cid;
        FindTradePwd.instance.showStep2();
    }
}
