package com.evvizo.core.pay;

import android.app.Activity;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;

import org.json.JSONObject;

import java.util.Map;

/**
 * Helpers for bank pay orders.
 */
public class BaseHelper {

    /**
     * The order's fields as the string that is signed: "name=value" pairs in name order, joined
     * by "&", empty fields left out.
     */
    public static String sortParam(PayOrder order) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : order.params.entrySet()) {
            if (e.getValue() == null || e.getValue().length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** Hands the order to the payment SDK (its fields as the JSON app_data), for a result: its pay_result. */
    public static void pay(Activity activity, PayOrder order) {
        activity.startActivityForResult(new Intent(activity, BaseActivity.class)
                .putExtra("app_data", new JSONObject(order.params).toString()), 1);
    }
}
