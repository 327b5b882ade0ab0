/*
 * Serializable holder for one entry's display data. It stores title, description and detail text,
 * rate and yield strings, a locked principal, invest days, status and end texts, two links, an
 * order number and two int fields. It only stores values, with no validation or derived state, so
 * every field is null or 0 until set.
 */
package com.evvizo.core.model;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so adding or removing fields changes the computed id and
 * older serialized copies will not read back.
 */
public class MainStrongboxModel implements Serializable {

    private String total_yield;
    /**
     * Two links are kept, url and hide_url. Nothing in this class decides which one is used.
     */
    private String hide_url;
    private String today_rate;
    private String title;
    private String url;
    /**
     * A String flag, not a boolean.
     */
    private String is_show;
    private String lock_principal;
    /**
     * Invest days is a String, so the day count must be parsed before arithmetic.
     */
    private String invest_days;
    private String end_word;
    private String desc;
    /**
     * orderid and num are ints that default to 0, while order_no is a separate String. An absent
     * orderid cannot be told apart from a real 0.
     */
    private int orderid;
    private int num;
    private String detail;
    private String end_text;
    private String term_word;
    private String text_status;
    private String order_no;

    public String getDesc() {
        return desc;
    }

    public String getDetail() {
        return detail;
    }

    public String getEnd_text() {
        return end_text;
    }

    public String getEnd_word() {
        return end_word;
    }

    public String getHide_url() {
        return hide_url;
    }

    public String getInvest_days() {
        return invest_days;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getLock_principal() {
        return lock_principal;
    }

    public int getNum() {
        return num;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getTerm_word() {
        return term_word;
    }

    public String getText_status() {
        return text_status;
    }

    public String getTitle() {
        return title;
    }

    public String getToday_rate() {
        return today_rate;
    }

    public String getTotal_yield() {
        return total_yield;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEnd_text(String end_text) {
        this.end_text = end_text;
    }

    public void setEnd_word(String end_word) {
        this.end_word = end_word;
    }

    public void setHide_url(String hide_url) {
        this.hide_url = hide_url;
    }

    public void setInvest_days(String invest_days) {
        this.invest_days = invest_days;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setLock_principal(String lock_principal) {
        this.lock_principal = lock_principal;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setTerm_word(String term_word) {
        this.term_word = term_word;
    }

    public void setText_status(String text_status) {
        this.text_status = text_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToday_rate(String today_rate) {
        this.today_rate = today_rate;
    }

    public void setTotal_yield(String total_yield) {
        this.total_yield = total_yield;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
