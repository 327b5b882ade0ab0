/*
 * Holder for an asset summary: 7-day and 30-day figures, a product type id, yields, a rate, a
 * frozen amount and a link, plus a list of dated rate points.
 */
package com.evvizo.core.model;

import java.util.List;

public class CurrentAssetsModel {
    /**
     * These figures are strings, so they must be parsed before any math.
     */
    private String day30;
    private String day7;
    private String ptypeid;
    private String red_yield;
    private String total_yield;
    private String w_rate;
    private String freeze_money;

    private String url;

    /**
     * Each entry pairs a date string with a double rate.
     */
    private List<ListBean> list;

    public String getDay30() {
        return day30;
    }

    public String getDay7() {
        return day7;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getPtypeid() {
        return ptypeid;
    }

    public String getRed_yield() {
        return red_yield;
    }

    public String getTotal_yield() {
        return total_yield;
    }

    public String getUrl() {
        return url;
    }

    public String getW_rate() {
        return w_rate;
    }

    public void setDay30(String day30) {
        this.day30 = day30;
    }

    public void setDay7(String day7) {
        this.day7 = day7;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPtypeid(String ptypeid) {
        this.ptypeid = ptypeid;
    }

    public void setRed_yield(String red_yield) {
        this.red_yield = red_yield;
    }

    public void setTotal_yield(String total_yield) {
        this.total_yield = total_yield;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW_rate(String w_rate) {
        this.w_rate = w_rate;
    }

    public static class ListBean {
        private String rate_date;
        /**
         * A double here, while the field of the same name in CurrentProfitDetailModel.ListBean is
         * a String, so the two beans are not interchangeable. A missing value reads as 0.0.
         */
        private double sys_rate;

        public String getRate_date() {
            return rate_date;
        }

        public double getSys_rate() {
            return sys_rate;
        }

        public void setRate_date(String rate_date) {
            this.rate_date = rate_date;
        }

        public void setSys_rate(double sys_rate) {
            this.sys_rate = sys_rate;
        }
    }

}
