/*
 * Serializable holder for a balance payload: flag and amount strings, a show flag with its display
 * text, a payment product id and type, and a list of option entries. The outer class and ListBean
 * both implement Serializable, so the whole object can go into an Intent or Bundle, provided the
 * list object assigned is serializable as well.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit serialVersionUID, so adding or removing fields changes the computed id and
 * older serialized copies will no longer read back.
 */
public class BalanceOnKeyTurnInModel implements Serializable{
    private String money_flag;

    private String free_money;

    /**
     * The show flag is stored as a String, not a boolean, so its meaning depends on the exact text
     * value.
     */
    private String is_show;

    private String show_content;

    private String pay_productid;

    private String pay_type;

    /**
     * The field type is the List interface. Java serialization succeeds only if the concrete list
     * assigned is serializable, such as an ArrayList.
     */
    private List<ListBean> list;

    public String getFree_money() {
        return free_money;
    }

    public String getIs_show() {
        return is_show;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMoney_flag() {
        return money_flag;
    }

    public String getPay_productid() {
        return pay_productid;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getShow_content() {
        return show_content;
    }

    public void setFree_money(String free_money) {
        this.free_money = free_money;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMoney_flag(String money_flag) {
        this.money_flag = money_flag;
    }

    public void setPay_productid(String pay_productid) {
        this.pay_productid = pay_productid;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    /**
     * One option entry with an amount, a description, a product id and a name, plus is_hot and
     * is_buy flags kept as strings. It must stay Serializable for the outer object to serialize.
     */
    public static class ListBean implements Serializable{
        private String is_hot;

        private String money;

        private String content;

        private String productid;

        private String product_name;

        private String is_buy;

        public String getContent() {
            return content;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getMoney() {
            return money;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProductid() {
            return productid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }
    }

}
