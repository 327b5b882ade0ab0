package com.zenbevio.secure.paysetup;

import android.content.Context;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.GatewayTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks an order the host placed earlier, on the date it gives: the gateway's answer about the
 * payment (result_pay) or its failure ends the payment as its result.
 */
class CardVerifyTask extends GatewayTask {
    final PayStartActivity page;
    private final PayInfo payInfo;

    CardVerifyTask(PayStartActivity page, Context context, PayInfo payInfo, String message) {
        super(context, message, 3);
        this.page = page;
        this.payInfo = payInfo;
    }

    void execute(String orderDate, String verifyType) {
        try {
            post("cardverify", copy(payInfo.getPayInfo2().params).put("dt_order", orderDate)
                    .put("verify_type", verifyType));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onReply(JSONObject reply) {
        payInfo.setResult(new PayResult(reply.toString()));
    }
}
