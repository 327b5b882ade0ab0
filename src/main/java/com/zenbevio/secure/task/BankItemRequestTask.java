package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankCardList;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the gateway which bank issued a card number. A known card goes to onBankSelected, with the
 * agreement id if the payer has bound it; an unknown one to onNextPressed, and the banks the
 * gateway supports become the list to pick from.
 */
public class BankItemRequestTask extends GatewayTask {
    private final PayInfo payInfo;
    public String cardNo;

    public BankItemRequestTask(Context context, PayInfo payInfo, int slot) {
        super(context, null, slot);
        this.payInfo = payInfo;
    }

    public void execute(String cardNo) {
        this.cardNo = cardNo;
        try {
            post("cardbin", copy(payInfo.getPayInfo2().params).put("card_no", cardNo));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onReply(JSONObject reply) {
        onRequestFinished(reply);
    }

    protected void onRequestFinished(JSONObject reply) {
        if (reply.has("banks")) {
            payInfo.getBankCardList().banks = BankCardList.readBanks(reply);
        }
        if ("0000".equals(reply.optString("ret_code"))) {
            onBankSelected(new BankItem(reply), cardNo, reply.optString("no_agree"));
        } else {
            onNextPressed();
        }
    }

    public void onBankSelected(BankItem bankItem, String cardNo, String bindId) {
    }

    public void onNextPressed() {
    }
}
