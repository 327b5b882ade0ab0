/*
 * Holds a list of coupon entries. Each entry has an owner id, an amount, a description, a name, a
 * type, an end time and selection fields, all as strings.
 */
package com.evvizo.core.model;

import java.util.List;

/**
 * Not Serializable, so it cannot be stored as a Serializable extra.
 */
public class CouponListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The end time is held as a String, so comparing or formatting it needs parsing first.
         */
        private String valid_time_end;

        private String cuserid;

        /**
         * The amount is kept as text, so it must be parsed before any arithmetic.
         */
        private String money;

        private String description;

        /**
         * The selection flag is a String, so checks depend on its exact text.
         */
        private String is_select;

        private String coupon_name;

        private String coupon_type;

        /**
         * MatchCouponModel also has a selected_name field. The two are separate fields, and
         * nothing in the code links them.
         */
        private String selected_name;

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public String getCuserid() {
            return cuserid;
        }

        public String getDescription() {
            return description;
        }

        public String getIs_select() {
            return is_select;
        }

        public String getMoney() {
            return money;
        }

        public String getSelected_name() {
            return selected_name;
        }

        public String getValid_time_end() {
            return valid_time_end;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public void setCuserid(String cuserid) {
            this.cuserid = cuserid;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setSelected_name(String selected_name) {
            this.selected_name = selected_name;
        }

        public void setValid_time_end(String valid_time_end) {
            this.valid_time_end = valid_time_end;
        }
    }

}
