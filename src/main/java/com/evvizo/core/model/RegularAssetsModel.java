/*
 * Carries a list of item rows, one block of three time values and a ptypeid string, all as plain
 * data. Each nested type implements Serializable too, because Java serialization writes the whole
 * object graph and fails on any field value that is not serializable, including the List if its
 * implementation is not. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and adding or removing members makes instances written earlier unreadable.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class RegularAssetsModel implements Serializable {

    private String ptypeid;

    /**
     * Stored and returned by reference with no copy or null check, and it stays null until setList
     * runs.
     */
    private List<ListBean> list;
    private WeekDataBean weekData;

    public List<ListBean> getList() {
        return list;
    }

    public String getPtypeid() {
        return ptypeid;
    }

    public WeekDataBean getWeekData() {
        return weekData;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPtypeid(String ptypeid) {
        this.ptypeid = ptypeid;
    }

    public void setWeekData(WeekDataBean weekData) {
        this.weekData = weekData;
    }

    /**
     * Three time values kept as text. No parsing or ordering check ties start_time, mid_time and
     * end_time together, so any comparison must parse them first.
     */
    public static class WeekDataBean implements Serializable {

        private String start_time;
        private String end_time;
        private String mid_time;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getMid_time() {
            return mid_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setMid_time(String mid_time) {
            this.mid_time = mid_time;
        }
    }


    /**
     * One row per item, in which every field except isChoose is a String holding whatever was set,
     * or null otherwise.
     */
    public static class ListBean implements Serializable {

        private String url;
        private String order_no;
        private String moneyid;
        private String invest_days;
        private String audit_status;
        private String lock_principal;
        /**
         * today_rate and the yield fields are text, so they must be parsed before arithmetic.
         * Parsing with double turns 0.1 plus 0.2 into 0.30000000000000004, while BigDecimal gives
         * exactly 0.3.
         */
        private String total_yield;
        private String yesterday_yield;
        private String text_status;
        private String today_rate;
        private String left_text;
        private String right_text;
        private String end_text;
        /**
         * money_flag_status and money_flag_content are both plain text, and no link between them
         * is enforced.
         */
        private String money_flag_status;
        private String money_flag_content;
        /**
         * lock_principal and trade_principal are separate text values, and nothing here derives
         * one from the other.
         */
        private String trade_principal;
        private String end_word;
        private String term_word;

        /**
         * Starts false for each new instance. Its accessors isChoose and setChoose expose it as
         * the bean property choose, while the field itself is named isChoose.
         */
        private boolean isChoose;

        public String getUrl() {
            return url;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getMoneyid() {
            return moneyid;
        }

        public String getInvest_days() {
            return invest_days;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public String getLock_principal() {
            return lock_principal;
        }

        public String getTotal_yield() {
            return total_yield;
        }

        public String getYesterday_yield() {
            return yesterday_yield;
        }

        public String getText_status() {
            return text_status;
        }

        public String getToday_rate() {
            return today_rate;
        }

        public String getLeft_text() {
            return left_text;
        }

        public String getEnd_text() {
            return end_text;
        }

        public String getRight_text() {
            return right_text;
        }

        public String getMoney_flag_status() {
            return money_flag_status;
        }

        public String getMoney_flag_content() {
            return money_flag_content;
        }

        public String getTrade_principal() {
            return trade_principal;
        }

        public String getEnd_word() {
            return end_word;
        }

        public String getTerm_word() {
            return term_word;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setMoneyid(String moneyid) {
            this.moneyid = moneyid;
        }

        public void setInvest_days(String invest_days) {
            this.invest_days = invest_days;
        }

        public void setLock_principal(String lock_principal) {
            this.lock_principal = lock_principal;
        }

        public void setTotal_yield(String total_yield) {
            this.total_yield = total_yield;
        }

        public void setYesterday_yield(String yesterday_yield) {
            this.yesterday_yield = yesterday_yield;
        }

        public void setText_status(String text_status) {
            this.text_status = text_status;
        }

        public void setToday_rate(String today_rate) {
            this.today_rate = today_rate;
        }

        public void setEnd_text(String end_text) {
            this.end_text = end_text;
        }

        public void setMoney_flag_content(String money_flag_content) {
            this.money_flag_content = money_flag_content;
        }

        public void setMoney_flag_status(String money_flag_status) {
            this.money_flag_status = money_flag_status;
        }

        public void setTrade_principal(String trade_principal) {
            this.trade_principal = trade_principal;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setLeft_text(String left_text) {
            this.left_text = left_text;
        }

        public void setRight_text(String right_text) {
            this.right_text = right_text;
        }

        public void setEnd_word(String end_word) {
            this.end_word = end_word;
        }

        public void setTerm_word(String term_word) {
            this.term_word = term_word;
        }

    }
}
