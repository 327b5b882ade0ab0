/*
 * Carries the figures for a transfer request: amounts, a charge rate, minimum and maximum transfer
 * amounts, a day count, contract number and agreement text, all as Strings. Every getter returns
 * its field directly and every setter stores its argument unchanged. The class does not implement
 * Serializable, so passing an instance to Java object serialization throws
 * NotSerializableException.
 */
package com.evvizo.core.model;

/**
 * Adding Serializable here would make every field part of the serial form, and with no
 * serialVersionUID the id would then follow the field list.
 */
public class TransferMoneyModel {



    private String agreement;
    private String moneyid;
    /**
     * Amounts such as total_money, trade_money and yield_money are text; code that adds or
     * compares them must parse each one and handle null when a field was never set.
     */
    private String total_money;
    private String trade_money;
    private String yield_money;
    private String lock_principal;
    private String product_name;
    private String first_order;
    private String reduce_money;
    private String take_days;
    /**
     * charge_rate is a string too, so a value like "0.005" must be parsed before it is applied to
     * an amount, and the parsed result depends on the parser chosen.
     */
    private String charge_rate;
    /**
     * Nothing here checks that transfer_min_money is at most transfer_max_money, or that
     * trade_money lies between them; any pair of strings is accepted.
     */
    private String transfer_min_money;
    private String transfer_max_money;
    private String contract_no;
    private String coupon_url;

    public String getAgreement() {
        return agreement;
    }

    public String getMoneyid() {
        return moneyid;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getTrade_money() {
        return trade_money;
    }

    public String getYield_money() {
        return yield_money;
    }

    public String getLock_principal() {
        return lock_principal;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getFirst_order() {
        return first_order;
    }

    public String getReduce_money() {
        return reduce_money;
    }

    public String getTake_days() {
        return take_days;
    }

    public String getCharge_rate() {
        return charge_rate;
    }

    public String getTransfer_min_money() {
        return transfer_min_money;
    }

    public String getTransfer_max_money() {
        return transfer_max_money;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setMoneyid(String moneyid) {
        this.moneyid = moneyid;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTrade_money(String trade_money) {
        this.trade_money = trade_money;
    }

    public void setYield_money(String yield_money) {
        this.yield_money = yield_money;
    }

    public void setLock_principal(String lock_principal) {
        this.lock_principal = lock_principal;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setFirst_order(String first_order) {
        this.first_order = first_order;
    }

    public void setReduce_money(String reduce_money) {
        this.reduce_money = reduce_money;
    }

    public void setTake_days(String take_days) {
        this.take_days = take_days;
    }

    public void setCharge_rate(String charge_rate) {
        this.charge_rate = charge_rate;
    }

    public void setTransfer_min_money(String transfer_min_money) {
        this.transfer_min_money = transfer_min_money;
    }

    public void setTransfer_max_money(String transfer_max_money) {
        this.transfer_max_money = transfer_max_money;
    }

    public String getContract_no() {
        return contract_no;
    }

    public void setContract_no(String contract_no) {
        this.contract_no = contract_no;
    }

    public String getCoupon_url() {
        return coupon_url;
    }
}
