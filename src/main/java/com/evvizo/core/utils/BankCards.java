package com.evvizo.core.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the first card of a yonghu/bank_card_list answer (bank_name, card_last, bank_card_id,
 * bank_card_no); returns whether there was one.
 */
public class BankCards {

    public static boolean keep(Context context, String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray list = json.getJSONArray("data").getJSONObject(0).getJSONArray("list");
            if (list.length() == 0) {
                return false;
            }
            JSONObject card = list.getJSONObject(0);
            PrefUtils.putString(context, "bank_name", card.optString("bank_name"));
            PrefUtils.putString(context, "card_last", card.optString("card_last"));
            PrefUtils.putString(context, "bank_card_id", card.optString("bank_id"));
            PrefUtils.putString(context, "bank_card_no", card.optString("card_no"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
