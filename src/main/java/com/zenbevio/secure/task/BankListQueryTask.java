package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankCardList;
import com.zenbevio.secure.model.PayInfo2;

import org.json.JSONObject;

/**
 * Asks the gateway for the payer's bound cards, the merchant's pay type and verify mode and the
 * supported banks.
 */
public class BankListQueryTask extends GatewayTask {
    private final PayInfo2 userInfo;

    public BankListQueryTask(Context context, PayInfo2 userInfo, String message) {
        super(context, message, 3);
        this.userInfo = userInfo;
    }

    public void execute() {
        post("banklist", userInfo.params);
    }

    @Override
    protected void onReply(JSONObject reply) {
        if ("0000".equals(reply.optString("ret_code"))) {
            onBankListSuccess(new BankCardList(reply));
        } else {
            onBankListFailure(reply, reply.optString("ret_code"), reply.optString("ret_msg"));
        }
    }

    public void onBankListSuccess(BankCardList cardList) {
    }

    public void onBankListFailure(JSONObject reply, String errorCode, String errorMsg) {
    }
}
