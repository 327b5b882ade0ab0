/*
 * Holds payment data in two parts: a summary object with one money value, and a list of payment
 * options. Each option is a set of text values for display, dialog content and flags. Nothing here
 * parses or checks the values: amounts, times and flags such as is_maintain or is_dialog stay as
 * raw strings, so any numeric or yes/no meaning is decided by the code that reads them. All fields
 * are null until set, and neither the outer type nor its nested types implement Serializable.
 */
package com.evvizo.core.model;

import java.util.List;

public class PayListModel {
    private PayInfoBean pay_info;
    /**
     * getList returns this same list object, so edits made through the returned reference change
     * this model.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public PayInfoBean getPay_info() {
        return pay_info;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPay_info(PayInfoBean pay_info) {
        this.pay_info = pay_info;
    }

    public static class PayInfoBean{
        /**
         * Public as well as wrapped by getMoney and setMoney, so it can be changed directly
         * without going through the setter; both paths read and write the same field.
         */
        public String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * The dialog content, button text and button target are three separate strings kept apart from
     * is_dialog; this class keeps no link between them, so setting one never changes another.
     */
    public static class ListBean {
        private String image;
        private String title;
        private String money;
        private String pay_type;
        private String pay_productid;
        private String money_description;
        private String use_description;
        private String expected_time;
        private String is_maintain;
        private String is_dialog;
        private String dialog_content;
        private String dialog_button;
        private String dialog_button_url;
        private String status;

        public String getDialog_button() {
            return dialog_button;
        }

        public String getDialog_button_url() {
            return dialog_button_url;
        }

        public String getDialog_content() {
            return dialog_content;
        }

        public String getExpected_time() {
            return expected_time;
        }

        public String getImage() {
            return image;
        }

        public String getIs_dialog() {
            return is_dialog;
        }

        public String getIs_maintain() {
            return is_maintain;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_description() {
            return money_description;
        }

        public String getPay_productid() {
            return pay_productid;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUse_description() {
            return use_description;
        }

        public void setDialog_button(String dialog_button) {
            this.dialog_button = dialog_button;
        }

        public void setDialog_button_url(String dialog_button_url) {
            this.dialog_button_url = dialog_button_url;
        }

        public void setDialog_content(String dialog_content) {
            this.dialog_content = dialog_content;
        }

        public void setExpected_time(String expected_time) {
            this.expected_time = expected_time;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_dialog(String is_dialog) {
            this.is_dialog = is_dialog;
        }

        public void setIs_maintain(String is_maintain) {
            this.is_maintain = is_maintain;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMoney_description(String money_description) {
            this.money_description = money_description;
        }

        public void setPay_productid(String pay_productid) {
            this.pay_productid = pay_productid;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUse_description(String use_description) {
            this.use_description = use_description;
        }
    }
}
