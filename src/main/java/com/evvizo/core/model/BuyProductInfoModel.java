/*
 * Plain holder for purchase data: a title, an expected time, a bank logo image, a payment type,
 * and minimum and maximum amounts.
 */
package com.evvizo.core.model;

/**
 * Not Serializable, unlike several sibling models, so it cannot be put into an Intent as a
 * Serializable extra.
 */
public class BuyProductInfoModel {

    private String expected_time;
    private String bank_logo_image;
    private String title;
    private String pay_type;
    /**
     * The amount limits are strings. A range check must parse them first, and a null or
     * non-numeric value makes the parse fail.
     */
    private String money_max;
    private String money_min;

    public String getBank_logo_image() {
        return bank_logo_image;
    }

    public String getExpected_time() {
        return expected_time;
    }

    public String getMoney_max() {
        return money_max;
    }

    public String getMoney_min() {
        return money_min;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getTitle() {
        return title;
    }

    public void setBank_logo_image(String bank_logo_image) {
        this.bank_logo_image = bank_logo_image;
    }

    public void setExpected_time(String expected_time) {
        this.expected_time = expected_time;
    }

    public void setMoney_max(String money_max) {
        this.money_max = money_max;
    }

    public void setMoney_min(String money_min) {
        this.money_min = money_min;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
