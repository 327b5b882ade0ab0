package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.OrderResult;
import com.zenbevio.secure.model.PayInfo2;

import org.json.JSONObject;

/**
 * Registers the host's order with the gateway and reads it back.
 */
public class OrderQueryTask extends GatewayTask {
    private final PayInfo2 userInfo;

    public OrderQueryTask(Context context, PayInfo2 userInfo, String message) {
        super(context, message, 3);
        this.userInfo = userInfo;
    }

    public void execute() {
        post("orderquery", userInfo.params);
    }

    @Override
    protected void onReply(JSONObject reply) {
        if ("0000".equals(reply.optString("ret_code"))) {
            onOrderSuccess(new OrderResult(reply));
        } else {
            onOrderFailure(reply, reply.optString("ret_code"), reply.optString("ret_msg"));
        }
    }

    public void onOrderSuccess(OrderResult result) {
    }

    public void onOrderFailure(JSONObject reply, String errorCode, String errorMsg) {
    }
}
