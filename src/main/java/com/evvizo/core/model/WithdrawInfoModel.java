package com.evvizo.core.model;

import java.io.Serializable;

/**
 * The bound card and limits shown on the withdraw and recharge pages.
 */
public class WithdrawInfoModel implements Serializable {
    private String title;
    private String bank_logo_image;
    private String money_description;
    private String take_times;
    private String take_money;
    private String is_freeze;
    private String lock_free_money;
    private String lock_reason;
    private AdBean ad;

    public String getTitle() {
        return title;
    }

    public String getBank_logo_image() {
        return bank_logo_image;
    }

    public String getMoney_description() {
        return money_description;
    }

    public String getTake_times() {
        return take_times;
    }

    public String getTake_money() {
        return take_money;
    }

    public String getIs_freeze() {
        return is_freeze;
    }

    public String getLock_free_money() {
        return lock_free_money;
    }

    public String getLock_reason() {
        return lock_reason;
    }

    public AdBean getAd() {
        return ad;
    }

    public static class AdBean implements Serializable {
        private String photo_iphonex;
        private String url;

        public String getPhoto_iphonex() {
            return photo_iphonex;
        }

        public String getUrl() {
            return url;
        }
    }
}
