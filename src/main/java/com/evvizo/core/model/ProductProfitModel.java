/*
 * Holds a set of money, yield, date and status values for one product record, together with a
 * nested ad, as a plain container. Every value except the ad is a String, and nothing here parses,
 * sums or cross-checks them, so no total is derived from its parts in this class. Fields start as
 * null, the ad included, and the class is not Serializable.
 */
package com.evvizo.core.model;

public class ProductProfitModel {

    private String moneyid;
    private String free_out_days;
    private String productid;
    private String total_money;
    private String status;
    private String freeze_money;
    private String yesterday_yield;
    private String total_yield;
    private String first_order_date;
    private String transfer_order_date;
    private String active_info;
    /**
     * lock_principal and unlock_principal are separate strings; nothing here keeps them consistent
     * with total_money or freeze_money.
     */
    private String lock_principal;
    private String unlock_principal;
    private String money_ref_id;
    private String detail;
    /**
     * Null until setAd is called, so any chained call such as getAd().getTitle() needs a null
     * check first.
     */
    private AdBean ad;
    private String url;
    private String out_status;

    public String getActive_info() {
        return active_info;
    }

    public AdBean getAd() {
        return ad;
    }

    public String getDetail() {
        return detail;
    }

    public String getFirst_order_date() {
        return first_order_date;
    }

    public String getFree_out_days() {
        return free_out_days;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getLock_principal() {
        return lock_principal;
    }

    public String getMoney_ref_id() {
        return money_ref_id;
    }

    public String getMoneyid() {
        return moneyid;
    }

    public String getOut_status() {
        return out_status;
    }

    public String getOut_text() {
        return out_text;
    }

    public String getProductid() {
        return productid;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getTotal_yield() {
        return total_yield;
    }

    public String getTransfer_order_date() {
        return transfer_order_date;
    }

    public String getUnlock_principal() {
        return unlock_principal;
    }

    public String getUrl() {
        return url;
    }

    public String getYesterday_yield() {
        return yesterday_yield;
    }

    public void setActive_info(String active_info) {
        this.active_info = active_info;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFirst_order_date(String first_order_date) {
        this.first_order_date = first_order_date;
    }

    public void setFree_out_days(String free_out_days) {
        this.free_out_days = free_out_days;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setLock_principal(String lock_principal) {
        this.lock_principal = lock_principal;
    }

    public void setMoney_ref_id(String money_ref_id) {
        this.money_ref_id = money_ref_id;
    }

    public void setMoneyid(String moneyid) {
        this.moneyid = moneyid;
    }

    public void setOut_status(String out_status) {
        this.out_status = out_status;
    }

    public void setOut_text(String out_text) {
        this.out_text = out_text;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTotal_yield(String total_yield) {
        this.total_yield = total_yield;
    }

    public void setTransfer_order_date(String transfer_order_date) {
        this.transfer_order_date = transfer_order_date;
    }

    public void setUnlock_principal(String unlock_principal) {
        this.unlock_principal = unlock_principal;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYesterday_yield(String yesterday_yield) {
        this.yesterday_yield = yesterday_yield;
    }

    /**
     * is_show and out_text are declared after the methods; their getters and setters above work
     * the same as those of the other fields, since a field's position in a class does not affect
     * access.
     */
    private String is_show;
    private String out_text;

    /**
     * A type separate from ProductTurnOutInfoModel.AdBean and OrderIdModel.AdBean, even where the
     * fields match, so instances cannot be assigned across them. Unlike the OrderIdModel one, this
     * type is not Serializable and holds adid as an int.
     */
    public static class AdBean {
        /**
         * An int, so it reads as 0 when never set, while the String fields read as null; an unset
         * id and a real 0 look the same.
         */
        private int adid;
        private String title;
        private String photo;
        /**
         * A second image value kept beside photo; this class does not choose between them, so the
         * caller decides which one to load.
         */
        private String photo_iphonex;
        private String url;
        private String content;

        public int getAdid() {
            return adid;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPhoto_iphonex() {
            return photo_iphonex;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPhoto_iphonex(String photo_iphonex) {
            this.photo_iphonex = photo_iphonex;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
