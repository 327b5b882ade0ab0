package com.evvizo.core.pay;

import java.util.Map;
import java.util.TreeMap;

/**
 * A bank pay order as the payment gateway takes it: each field under its gateway name, kept in
 * name order so that BaseHelper.sortParam can join them.
 */
public class PayOrder {

    final Map<String, String> params = new TreeMap<String, String>();

    public void setBusi_partner(String busi_partner) {
        params.put("busi_partner", busi_partner);
    }

    public void setNo_order(String no_order) {
        params.put("no_order", no_order);
    }

    public void setDt_order(String dt_order) {
        params.put("dt_order", dt_order);
    }

    public void setName_goods(String name_goods) {
        params.put("name_goods", name_goods);
    }

    public void setNotify_url(String notify_url) {
        params.put("notify_url", notify_url);
    }

    public void setSign_type(String sign_type) {
        params.put("sign_type", sign_type);
    }

    public void setValid_order(String valid_order) {
        params.put("valid_order", valid_order);
    }

    public void setUser_id(String user_id) {
        params.put("user_id", user_id);
    }

    public void setId_no(String id_no) {
        params.put("id_no", id_no);
    }

    public void setAcct_name(String acct_name) {
        params.put("acct_name", acct_name);
    }

    public void setMoney_order(String money_order) {
        params.put("money_order", money_order);
    }

    public void setCard_no(String card_no) {
        params.put("card_no", card_no);
    }

    public void setNo_agree(String no_agree) {
        params.put("no_agree", no_agree);
    }

    public void setRisk_item(String risk_item) {
        params.put("risk_item", risk_item);
    }

    public void setOid_partner(String oid_partner) {
        params.put("oid_partner", oid_partner);
    }

    public void setSign(String sign) {
        params.put("sign", sign);
    }
}
