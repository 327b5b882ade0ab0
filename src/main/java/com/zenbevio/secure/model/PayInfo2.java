package com.zenbevio.secure.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host app's payment request, a JSON object: the merchant's fields (oid_partner, user_id,
 * no_order, money_order, name_goods, ...), sent with every gateway request, and the ones that steer
 * the SDK: card_no (pay with this bound card), has_bind_card (bind a card: the order is queried and
 * a sign page opens), order_time (check an order placed that day), sign_type.
 */
public class PayInfo2 {
    public final JSONObject params;
    public final String cardNo;
    public final boolean hasBindCard;
    public final String orderTime;
    public final String signType;

    public PayInfo2(String appData) {
        JSONObject json;
        try {
            json = new JSONObject(appData);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        params = json;
        cardNo = json.optString("card_no");
        hasBindCard = json.optBoolean("has_bind_card");
        orderTime = json.optString("order_time");
        signType = json.optString("sign_type");
    }
}
