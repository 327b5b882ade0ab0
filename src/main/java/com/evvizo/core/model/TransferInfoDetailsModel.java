/*
 * Holds the details of one transfer as twenty independent String fields, each with a plain getter
 * and setter that read or overwrite it directly. Amounts, rates and day counts stay as text, such
 * as "12.50", so any arithmetic or comparison must parse them first, and a field never set reads
 * as null rather than zero. No method checks a value against another, so callers must keep related
 * fields such as order_no and orderid consistent themselves. No serialVersionUID is declared, so
 * the JVM derives one from the class shape, and adding, removing or retyping a field changes it.
 */
package com.evvizo.core.model;

import java.io.Serializable;

/**
 * Because the serial form comes from the non-transient fields, every field here is written when an
 * instance is serialized, and a stream written before a field change will not read back.
 */
public class TransferInfoDetailsModel implements Serializable {



    /**
     * order_no and orderid are separate fields with nothing linking them, so setting one leaves
     * the other as it was.
     */
    private String order_no;
    /**
     * Money values such as total_money, trade_money, reducemoney, yield_money and lock_principal
     * are kept exactly as given; "1,000" and "1000" are different strings here.
     */
    private String total_money;
    private String readme;
    private String trade_money;
    private String rate;
    private String coupon_url;
    private String reducemoney;
    private String yield_money;
    private String lock_principal;
    private String agreement;
    private String orderid;
    private String ptypeid;
    private String product_name;
    private String residue_yield;
    private String rate_offset;
    private String productid;
    /**
     * Day counts are text as well, so an empty string, null and "0" are three distinct states that
     * callers must tell apart.
     */
    private String lock_days;
    private String moneyid;
    private String end_day;
    private String rest_days;

    /**
     * Each getter returns the stored reference with no default, so it yields null until the
     * matching setter has run.
     */
    public String getOrder_no() {
        return order_no;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getReadme() {
        return readme;
    }

    public String getTrade_money() {
        return trade_money;
    }

    public String getRate() {
        return rate;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public String getReducemoney() {
        return reducemoney;
    }

    public String getYield_money() {
        return yield_money;
    }

    public String getLock_principal() {
        return lock_principal;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPtypeid() {
        return ptypeid;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getResidue_yield() {
        return residue_yield;
    }

    public String getRate_offset() {
        return rate_offset;
    }

    public String getProductid() {
        return productid;
    }

    public String getLock_days() {
        return lock_days;
    }

    public String getMoneyid() {
        return moneyid;
    }

    public String getEnd_day() {
        return end_day;
    }

    public String getRest_days() {
        return rest_days;
    }

    /**
     * Setters store the argument with no trimming or validation; passing null clears the field.
     */
    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setReadme(String readme) {
        this.readme = readme;
    }

    public void setTrade_money(String trade_money) {
        this.trade_money = trade_money;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public void setReducemoney(String reducemoney) {
        this.reducemoney = reducemoney;
    }

    public void setYield_money(String yield_money) {
        this.yield_money = yield_money;
    }

    public void setLock_principal(String lock_principal) {
        this.lock_principal = lock_principal;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPtypeid(String ptypeid) {
        this.ptypeid = ptypeid;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setResidue_yield(String residue_yield) {
        this.residue_yield = residue_yield;
    }

    public void setRate_offset(String rate_offset) {
        this.rate_offset = rate_offset;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setLock_days(String lock_days) {
        this.lock_days = lock_days;
    }

    public void setMoneyid(String moneyid) {
        this.moneyid = moneyid;
    }

    public void setEnd_day(String end_day) {
        this.end_day = end_day;
    }

    public void setRest_days(String rest_days) {
        this.rest_days = rest_days;
    }
}
