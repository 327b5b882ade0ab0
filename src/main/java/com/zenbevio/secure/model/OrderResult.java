package com.zenbevio.secure.model;

import org.json.JSONObject;

/**
 * The order being paid: the gateway's bill id, the amount, the goods and the order type ("2" is a
 * prepayment).
 */
public class OrderResult {
    public final String orderId;
    public final String amount;
    public final String goodsName;
    public final String orderType;

    /** Reads the gateway's order reply, or the host's payment request, which names the same fields. */
    public OrderResult(JSONObject json) {
        orderId = json.optString("oid_paybill");
        amount = json.optString("money_order");
        goodsName = json.optString("name_goods");
        orderType = json.optString("order_type");
    }
}
