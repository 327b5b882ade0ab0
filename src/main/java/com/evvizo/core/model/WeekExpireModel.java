/*
 * Holds one page of orders expiring within the week: count, page and total strings, an isnext
 * flag, and a list of ListBean entries. The model stores what it is given, so count and total are
 * not checked against the list's size. The outer class and ListBean are Serializable, and with no
 * serialVersionUID a change to their fields alters the serial id.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class WeekExpireModel implements Serializable {
    /**
     * count, page and total are text; paging logic must parse page and handle null when it was
     * never set.
     */
    private String count;
    private String page;
    /**
     * isnext is a primitive boolean, so it reads false until set; the accessor isIsnext follows
     * the boolean bean pattern, giving the property name isnext.
     */
    private boolean isnext;
    private String total;
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public boolean isIsnext() {
        return isnext;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }

    public String getTotal() {
        return total;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIsnext(boolean isnext) {
        this.isnext = isnext;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * ListBean is Serializable, so a WeekExpireModel whose list is non-empty can be serialized.
     */
    public static class ListBean implements Serializable {

        /**
         * Each entry's five fields are Strings, with trade_money and trade_time kept exactly as
         * given.
         */
        private String order_no;
        private String orderid;
        private String title;
        private String trade_money;
        private String trade_time;

        public String getOrder_no() {
            return order_no;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getTitle() {
            return title;
        }

        public String getTrade_money() {
            return trade_money;
        }

        public String getTrade_time() {
            return trade_time;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrade_money(String trade_money) {
            this.trade_money = trade_money;
        }

        public void setTrade_time(String trade_time) {
            this.trade_time = trade_time;
        }
    }
}
