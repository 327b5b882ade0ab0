/*
 * Describes a user's bank card binding: bank id and name, three card-number strings, an image and
 * change-card link, two status flags, and user identifiers. Getters and setters read and write the
 * fields directly with no checks. The three int fields default to 0 when unset, and the String
 * fields default to null.
 */
package com.evvizo.core.model;

import java.io.Serializable;

public class UserBindingInfo implements Serializable {


    /**
     * bank_id is an int, so an instance whose id was never set reports 0.
     */
    private int bank_id;
    private String bank_name;
    private String card_last;
    /**
     * card_no, card_top and card_last are independent strings; nothing keeps the top and last
     * parts consistent with the full number.
     */
    private String card_no;
    private String card_top;
    private String change_card_url;
    private String image;
    /**
     * is_bind_bankcard and is_set_trade_pwd are ints rather than booleans, so an unset flag reads
     * 0 and can't be told apart from an explicit zero.
     */
    private int is_bind_bankcard;
    private int is_set_trade_pwd;
    private String logid;
    private String mobile;
    private String username;

    public int getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_last() {
        return card_last;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_top() {
        return card_top;
    }

    public String getChange_card_url() {
        return change_card_url;
    }

    public String getImage() {
        return image;
    }

    public int getIs_bind_bankcard() {
        return is_bind_bankcard;
    }

    public int getIs_set_trade_pwd() {
        return is_set_trade_pwd;
    }

    public String getLogid() {
        return logid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setCard_last(String card_last) {
        this.card_last = card_last;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_top(String card_top) {
        this.card_top = card_top;
    }

    public void setChange_card_url(String change_card_url) {
        this.change_card_url = change_card_url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_bind_bankcard(int is_bind_bankcard) {
        this.is_bind_bankcard = is_bind_bankcard;
    }

    public void setIs_set_trade_pwd(int is_set_trade_pwd) {
        this.is_set_trade_pwd = is_set_trade_pwd;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
