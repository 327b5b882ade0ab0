/*
 * Serializable record of one bank card: bank code, id and name, card number, and int fields for
 * card type and validity.
 */
package com.evvizo.core.model;

import java.io.Serializable;

public class BankcardInfoModel implements Serializable{

    private String bank_code;
    private String bank_id;
    private String bank_name;
    /**
     * The card number is held as a String, which keeps leading zeros and long digit runs intact.
     */
    private String card_no;
    /**
     * card_type and is_valid are ints that default to 0 when unset. bank_id is a String here,
     * unlike the int bankid in BankListModel.ListBean.
     */
    private int card_type;
    private int is_valid;

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public int getCard_type() {
        return card_type;
    }

    public int getIs_valid() {
        return is_valid;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }
}
