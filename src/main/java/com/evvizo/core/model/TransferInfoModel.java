/*
 * Holds one page of transfer entries together with a transfer_total string, plus string constants
 * for the sort field and sort direction. The outer model only stores the list it is given and
 * makes no copy, so edits to that list show through getList. Entries are ListBean objects whose
 * ids, rate and rest_days are numeric, unlike the text fields of the detail model. The outer class
 * and ListBean declare no serialVersionUID, so a field change alters the serial form of both.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class TransferInfoModel implements Serializable {

    /**
     * Each ORDER_BY_TYPE value equals the name of a ListBean field: rate, trade_money, reducemoney
     * and rest_days, so changing a value here breaks that match.
     */
    public static String ORDER_BY_TYPE_RATE = "rate";
    public static String ORDER_BY_TYPE_MONEY = "trade_money";
    public static String ORDER_BY_TYPE_DIS = "reducemoney";
    public static String ORDER_BY_TYPE_TIME = "rest_days";

    /**
     * The two direction values are the lowercase strings "asc" and "desc"; any comparison with
     * them is case-sensitive.
     */
    public static String STOR_TYPE_ASC = "asc";
    public static String STOR_TYPE_DESC = "desc";



    /**
     * transfer_total is kept apart from the list and is never computed from it, so it can differ
     * from list.size().
     */
    private String transfer_total;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getTransfer_total() {
        return transfer_total;
    }

    public void setTransfer_total(String transfer_total) {
        this.transfer_total = transfer_total;
    }

    /**
     * ListBean is Serializable, so a TransferInfoModel whose list is non-empty can be
     * serialized along with its entries.
     */
    public static class ListBean implements Serializable {
        /**
         * moneyid, orderid and rest_days are ints and rate is a double, so a missing value reads
         * as 0 or 0.0 and can't be told apart from a real zero.
         */
        private int moneyid;
        private int orderid;
        private String order_no;
        private String product_name;
        private String reducemoney;
        private double rate;
        private String trade_money;
        private int rest_days;
        private String first_order_date;

        public int getMoneyid() {
            return moneyid;
        }

        public void setMoneyid(int moneyid) {
            this.moneyid = moneyid;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getReducemoney() {
            return reducemoney;
        }

        public void setReducemoney(String reducemoney) {
            this.reducemoney = reducemoney;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public String getTrade_money() {
            return trade_money;
        }

        public void setTrade_money(String trade_money) {
            this.trade_money = trade_money;
        }

        public int getRest_days() {
            return rest_days;
        }

        public void setRest_days(int rest_days) {
            this.rest_days = rest_days;
        }

        public String getFirst_order_date() {
            return first_order_date;
        }

        public void setFirst_order_date(String first_order_date) {
            this.first_order_date = first_order_date;
        }
    }
}
