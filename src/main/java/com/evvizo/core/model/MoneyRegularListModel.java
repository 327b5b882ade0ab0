/*
 * Holds a list of entries that can travel whole through Java serialization; each entry is a set of
 * text values plus one boolean flag. The outer model only wraps the list, and all the data sits in
 * ListBean. Every String field and the list start as null, and isSelect starts as false, until a
 * setter runs. Getters hand back the stored objects themselves, so the list and its entries are
 * shared with whoever holds them.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so an instance can be put in an Intent or Bundle; ListBean implements
 * Serializable as well, so a non-empty list serializes too.
 */
public class MoneyRegularListModel implements Serializable {
    /**
     * Declared as the List interface, so serializing the model succeeds only if the concrete list
     * stored here is itself Serializable, as ArrayList is. Null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Java computes this class's serialVersionUID from its shape, so adding, removing or retyping
     * a field changes that value, and an instance written before the change will not read back
     * after it.
     */
    public static class ListBean implements Serializable {
        private String end_word;
        private String invest_days;
        private String left_text;
        private String lock_principal;
        private String moneyid;
        private String order_no;
        private String product_name;
        private String productid;
        private String right_text;
        private String term_word;
        private String today_rate;
        private String total_yield;
        private String yesterday_yield;
        /**
         * It is the only non-String field and the only one that starts with a value, false, rather
         * than null. Its accessors follow the bean pattern for a boolean property named select, so
         * they are isSelect and setSelect. It is not transient, so it is serialized with the text
         * fields.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getEnd_word() {
            return end_word;
        }

        public String getInvest_days() {
            return invest_days;
        }

        public String getLeft_text() {
            return left_text;
        }

        public String getLock_principal() {
            return lock_principal;
        }

        public String getMoneyid() {
            return moneyid;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProductid() {
            return productid;
        }

        public String getRight_text() {
            return right_text;
        }

        public String getTerm_word() {
            return term_word;
        }

        public String getToday_rate() {
            return today_rate;
        }

        public String getTotal_yield() {
            return total_yield;
        }

        public String getYesterday_yield() {
            return yesterday_yield;
        }

        public void setEnd_word(String end_word) {
            this.end_word = end_word;
        }

        public void setInvest_days(String invest_days) {
            this.invest_days = invest_days;
        }

        public void setLeft_text(String left_text) {
            this.left_text = left_text;
        }

        public void setLock_principal(String lock_principal) {
            this.lock_principal = lock_principal;
        }

        public void setMoneyid(String moneyid) {
            this.moneyid = moneyid;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setRight_text(String right_text) {
            this.right_text = right_text;
        }

        public void setTerm_word(String term_word) {
            this.term_word = term_word;
        }

        public void setToday_rate(String today_rate) {
            this.today_rate = today_rate;
        }

        public void setTotal_yield(String total_yield) {
            this.total_yield = total_yield;
        }

        public void setYesterday_yield(String yesterday_yield) {
            this.yesterday_yield = yesterday_yield;
        }
    }
}
