package com.zenbevio.secure.model;

import org.json.JSONObject;

/**
 * The bank that issued a card, as the gateway tells it from the card number or as the payer picks
 * it from the bank list.
 */
public class BankItem {
    public final String bankCode;
    public final String bankName;
    /** "1" is a credit card. */
    public final String cardType;

    public BankItem(String bankCode, String bankName, String cardType) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.cardType = cardType;
    }

    public BankItem(JSONObject json) {
        this(json.optString("bank_code"), json.optString("bank_name"), json.optString("card_type"));
    }
}
