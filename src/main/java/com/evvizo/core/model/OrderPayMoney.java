/*
 * Holds a single pay amount as text, null until set.
 */
package com.evvizo.core.model;

public class OrderPayMoney {
    private String pay_money;

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }
}
