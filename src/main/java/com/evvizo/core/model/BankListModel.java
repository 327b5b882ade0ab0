/*
 * Serializable list of banks, each with a name, a numeric id and an image address.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BankListModel implements Serializable{

    /**
     * Declared as ArrayList rather than List, so the field type itself is serializable.
     */
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable{
        private String bank_name;

        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int bankid;

        private String image;

        public String getBank_name() {
            return bank_name;
        }

        public int getBankid() {
            return bankid;
        }

        public String getImage() {
            return image;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBankid(int bankid) {
            this.bankid = bankid;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

}
