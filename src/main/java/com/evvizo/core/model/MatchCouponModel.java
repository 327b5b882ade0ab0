/*
 * Holds the selected coupon label and an enabled total as strings, with a getter and setter for
 * each.
 */
package com.evvizo.core.model;

public class MatchCouponModel {

    private String selected_name;

    /**
     * The total is text, so it must be parsed before comparing counts.
     */
    private String enable_total;

    public String getEnable_total() {
        return enable_total;
    }

    public String getSelected_name() {
        return selected_name;
    }

    public void setEnable_total(String enable_total) {
        this.enable_total = enable_total;
    }

    public void setSelected_name(String selected_name) {
        this.selected_name = selected_name;
    }
}
