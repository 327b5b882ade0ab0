package com.zenbevio.secure.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The gateway's answer about the payer: the bound cards, the pay type and verify mode of the
 * merchant, and the banks it supports (rows of code and name).
 */
public class BankCardList {
    public List<BankCard> cards = new ArrayList<>();
    public String defaultCardNo = "";
    public String orderId = "";
    public String payType = "";
    public String verifyMode = "";
    public String[][] banks = new String[0][];

    public BankCardList() {
    }

    public BankCardList(JSONObject json) {
        JSONArray agreements = json.optJSONArray("agreements");
        for (int i = 0; agreements != null && i < agreements.length(); i++) {
            cards.add(new BankCard(agreements.optJSONObject(i)));
        }
        defaultCardNo = json.optString("default_card_no");
        payType = json.optString("pay_type");
        verifyMode = json.optString("verify_mode");
        banks = readBanks(json);
    }

    /** Reads the "banks" array of a gateway reply into rows of code and name. */
    public static String[][] readBanks(JSONObject json) {
        JSONArray list = json.optJSONArray("banks");
        String[][] rows = new String[list == null ? 0 : list.length()][];
        for (int i = 0; i < rows.length; i++) {
            JSONObject bank = list.optJSONObject(i);
            rows[i] = new String[]{bank.optString("bank_code"), bank.optString("bank_name")};
        }
        return rows;
    }
}
