/*
 * Holds three text values, moneyid, msg and money_flag_status, with a plain getter and setter for
 * each. It makes no checks, and any value never set stays null.
 */
package com.evvizo.core.model;

public class RegularContinueInvestModel {

    private String moneyid;
    private String msg;
    private String money_flag_status;

    public String getMoney_flag_status() {
        return money_flag_status;
    }

    public String getMoneyid() {
        return moneyid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMoney_flag_status(String money_flag_status) {
        this.money_flag_status = money_flag_status;
    }

    public void setMoneyid(String moneyid) {
        this.moneyid = moneyid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
