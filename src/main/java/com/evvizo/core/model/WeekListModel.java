/*
 * Wraps a list of ListBean rows, each holding text, trade_principal and trade_time strings.
 * Neither class implements Serializable, and the list is kept by reference with no copy.
 */
package com.evvizo.core.model;

import java.util.List;

public class WeekListModel {



    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean is a plain static nested class; it needs no outer instance and has only direct
     * field accessors.
     */
    public static class ListBean {

        private String text;
        private String trade_principal;
        private String trade_time;


        public String getText() {
            return text;
        }

        public String getTrade_principal() {
            return trade_principal;
        }

        public String getTrade_time() {
            return trade_time;
        }


        public void setText(String text) {
            this.text = text;
        }

        public void setTrade_principal(String trade_principal) {
            this.trade_principal = trade_principal;
        }

        public void setTrade_time(String trade_time) {
            this.trade_time = trade_time;
        }

    }
}
