/*
 * Holds a product's name, rates, lock details, timing values, take values and a nested ad as plain
 * fields, with the methods written before the field declarations. Getters return fields as stored,
 * and every field, the ad included, is null until set.
 */
package com.evvizo.core.model;

public class ProductTurnOutInfoModel {
    public AdBean getAd() {
        return ad;
    }

    public String getCheck_out_day() {
        return check_out_day;
    }

    public String getContent() {
        return content;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public String getIs_take_day() {
        return is_take_day;
    }

    public String getLock_principal() {
        return lock_principal;
    }

    public String getLock_reason() {
        return lock_reason;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProductid() {
        return productid;
    }

    public String getProfit_time() {
        return profit_time;
    }

    public String getRate_ext() {
        return rate_ext;
    }

    public String getRate_init() {
        return rate_init;
    }

    public String getTake_money() {
        return take_money;
    }

    public String getTake_times() {
        return take_times;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public void setCheck_out_day(String check_out_day) {
        this.check_out_day = check_out_day;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public void setIs_take_day(String is_take_day) {
        this.is_take_day = is_take_day;
    }

    public void setLock_principal(String lock_principal) {
        this.lock_principal = lock_principal;
    }

    public void setLock_reason(String lock_reason) {
        this.lock_reason = lock_reason;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProfit_time(String profit_time) {
        this.profit_time = profit_time;
    }

    public void setTake_money(String take_money) {
        this.take_money = take_money;
    }

    public void setTake_times(String take_times) {
        this.take_times = take_times;
    }

    /**
     * The fields are declared after the methods; Java allows this order, and it has no effect on
     * behavior.
     */
    private AdBean ad;
    private String check_out_day;
    private String content;
    private String coupon_url;
    private String is_take_day;
    private String lock_principal;
    private String lock_reason;
    private String product_name;
    private String productid;
    private String profit_time;
    private String rate_ext;
    private String rate_init;
    /**
     * take_money, take_times and is_take_day are stored as raw strings, with no parsing or checks
     * between them.
     */
    private String take_money;
    private String take_times;

    /**
     * Has the same six fields as ProductProfitModel.AdBean but is a distinct type, so one cannot
     * be passed where the other is expected; copying between them takes field-by-field code.
     */
    public static class AdBean {
        /**
         * Reads as 0 when never set, while the other fields read as null.
         */
        private int adid;
        private String title;
        private String photo;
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
