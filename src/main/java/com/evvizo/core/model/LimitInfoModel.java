/*
 * Holds limit data: an open flag, an amount, display content and a minimum amount, all as strings.
 */
package com.evvizo.core.model;

public class LimitInfoModel {
    /**
     * The open flag is text, not a boolean, so checks depend on its exact value.
     */
    private String is_open;
    private String money;
    private String content;
    private String every_money_min;

    public String getContent() {
        return content;
    }

    public String getEvery_money_min() {
        return every_money_min;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getMoney() {
        return money;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvery_money_min(String every_money_min) {
        this.every_money_min = every_money_min;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
