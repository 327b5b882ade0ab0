package com.zenbevio.secure.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A bank card: one the payer has bound (an agreement of the gateway, cardId set) or one being
 * entered on the card form, with the holder's details the gateway asks for.
 */
public class BankCard implements Serializable {
    /** The gateway's agreement id of a bound card; empty for a new card. */
    public String cardId = "";
    public String cardNo = "";
    public String bankCode = "";
    public String bankName = "";
    /** "1" is a credit card, anything else a debit card. */
    public String cardType = "";
    /** "0" marks the card the payer last paid with. */
    public String status = "";
    public String idNo = "";
    public String phone = "";
    public String validDate = "";
    public String cvv2 = "";

    public BankCard() {
    }

    /** Reads one bound card of the gateway's card list. */
    public BankCard(JSONObject json) {
        cardId = json.optString("no_agree");
        cardNo = json.optString("card_no");
        bankCode = json.optString("bank_code");
        bankName = json.optString("bank_name");
        cardType = json.optString("card_type");
        status = json.optString("status");
    }
}
