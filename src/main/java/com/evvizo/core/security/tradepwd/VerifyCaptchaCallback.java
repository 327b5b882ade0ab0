package com.evvizo.core.security.tradepwd;

import org.json.JSONObject;

/**
 * Answer of Sms/verifyuser: the SMS code is right, so the new trade password is asked.
 */
public class VerifyCaptchaCallback extends TradePwdCallback {

    public VerifyCaptchaCallback(FrgFindTradePwd_2 fragment) {
        super(fragment.getActivity(), fragment.loadingDialog);
    }

    @Override
    void onPassed(JSONObject json) {
        FindTradePwd.instance.showStep3();
    }
}
