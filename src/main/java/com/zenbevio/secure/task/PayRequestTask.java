package com.zenbevio.secure.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.util.InputUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of a card payment at the gateway ("pay"). The gateway takes the step from the request:
 * a verify_code checks the SMS code sent for add_pay_para; sign_state "1" after a checked code
 * confirms the payment (binding the card when sign_type is set); anything else applies for the
 * payment and sends the SMS code. Its reply goes to the callback of its kind: add_pay_para to
 * onPayParams, a result_pay to onPayResult, a bare success to onPaySuccess, a failure to
 * onFailure and binary_help to onHelpInfo.
 */
public abstract class PayRequestTask extends GatewayTask {
    /** The request's fields, in the order of startRequest's params. */
    private static final String[] KEYS = {"verify_mode", "sign_code", "verify_code", "sign_state", "add_pay_para",
            "sign_type"};

    public final PayInfo payInfo;
    private final BankCard card;
    /** The request without the step's fields; by default the host's request and the card's fields. */
    protected JSONObject cardParams;

    /** The message shows in the spinner of slot 3 while the request runs. */
    public PayRequestTask(Context context, PayInfo payInfo, BankCard card, String message) {
        super(context, message, 3);
        this.payInfo = payInfo;
        this.card = card;
    }

    /** The request runs with the spinner of the given slot, 0 for none. */
    public PayRequestTask(Context context, PayInfo payInfo, BankCard card, int slot) {
        super(context, null, slot);
        this.payInfo = payInfo;
        this.card = card;
    }

    public void startRequest(String[] params) {
        JSONObject body = copy(cardParams != null ? cardParams : InputUtils.buildCardParams(card, payInfo));
        try {
            for (int i = 0; i < params.length; i++) {
                body.put(KEYS[i], params[i]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post("pay", body);
    }

    @Override
    protected void onReply(JSONObject reply) {
        if (isCancelled()) {
            return;
        }
        if (!InputUtils.isEmpty(reply.optString("binary_help"))) {
            onHelpInfo(reply);
        }
        String retCode = reply.optString("ret_code");
        if (!"0000".equals(retCode)) {
            onFailure(reply, retCode, reply.optString("ret_msg"));
        } else if (reply.has("result_pay")) {
            onPayResult(new PayResult(reply.toString()));
        } else if (reply.has("add_pay_para")) {
            onPayParams(reply);
        } else {
            onPaySuccess();
        }
    }

    public abstract void onPayResult(PayResult payResult);

    public void onFailure(JSONObject reply, String retCode, String retMsg) {
        onPayError(retMsg);
        onPayFailure(new PayResult(reply.toString()), retCode);
    }

    /** Opens the failure page, which ends the payment with this result. */
    public void onPayFailure(PayResult payResult, String retCode) {
        Intent intent = new Intent(context, BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PAY_RESULT_FAILURE", payResult);
        intent.putExtra("PAY_RESULT_RETCODE", retCode);
        intent.putExtra("PAY_RESULT_RETMSG", payResult.getRetMsg());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);
        VdsAgent.startActivity(context, intent);
    }

    public void onPayError(String retMsg) {
        onMessage(retMsg);
    }

    public void onMessage(String message) {
    }

    /** The gateway sent an SMS code for the add_pay_para of the reply. */
    public void onPayParams(JSONObject reply) {
        onPaySuccess(reply);
    }

    public void onPaySuccess(JSONObject reply) {
    }

    /** The SMS code checked out: the payment can be confirmed. */
    public void onPaySuccess() {
        onSignRequired();
    }

    public void onSignRequired() {
    }

    public void onHelpInfo(JSONObject reply) {
    }
}
