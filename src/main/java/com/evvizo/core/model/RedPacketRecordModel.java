/*
 * Holds one page of records grouped in two levels. The outer object carries paging values and a
 * list of groups, and each group carries its own key, its own count and the entries in it. Every
 * value except the next-page flag is a String, so callers parse any number themselves, and
 * anything never set reads as null. None of these classes implements Serializable.
 */
package com.evvizo.core.model;

import java.util.List;

public class RedPacketRecordModel {

    /**
     * count, page and total are stored as text exactly as given, and nothing here checks that they
     * are numeric or consistent with one another.
     */
    private String count;
    private String page;
    private String total;
    /**
     * Starts false when never set, and its accessors isIsnext and setIsnext give it the bean
     * property name isnext.
     */
    private boolean isnext;
    private List<TotalListBean> list;

    public String getCount() {
        return count;
    }

    public String getPage() {
        return page;
    }

    public String getTotal() {
        return total;
    }

    public boolean isIsnext() {
        return isnext;
    }

    /**
     * Returns the field itself, not a copy, so changes made through the returned list alter this
     * object. Because the name differs from setList, accessor-based tools see totalList as
     * read-only and list as write-only.
     */
    public List<TotalListBean> getTotalList() {
        return list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setIsnext(boolean isnext) {
        this.isnext = isnext;
    }

    public void setList(List<TotalListBean> list) {
        this.list = list;
    }

    public static class TotalListBean {

        /**
         * Group key for the entries in list. Each ListBean also carries its own c_group_time, and
         * nothing here keeps the two equal.
         */
        private String c_group_time;
        private String count;
        private List<ListBean> list;

        public String getC_group_time() {
            return c_group_time;
        }

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setC_group_time(String c_group_time) {
            this.c_group_time = c_group_time;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of six text fields. rpcfg_money and residue_balance are amounts held as text
         * and must be parsed before any arithmetic.
         */
        public static class ListBean {

            private String c_group_time;
            private String c_time;
            private String title;
            private String rpcfg_type;
            private String rpcfg_money;
            private String residue_balance;

            public String getC_group_time() {
                return c_group_time;
            }

            public String getC_time() {
                return c_time;
            }

            public String getTitle() {
                return title;
            }

            public String getRpcfg_type() {
                return rpcfg_type;
            }

            public String getRpcfg_money() {
                return rpcfg_money;
            }

            public String getResidue_balance() {
                return residue_balance;
            }

            public void setC_group_time(String c_group_time) {
                this.c_group_time = c_group_time;
            }

            public void setC_time(String c_time) {
                this.c_time = c_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setRpcfg_type(String rpcfg_type) {
                this.rpcfg_type = rpcfg_type;
            }

            public void setRpcfg_money(String rpcfg_money) {
                this.rpcfg_money = rpcfg_money;
            }
        }
    }
}
