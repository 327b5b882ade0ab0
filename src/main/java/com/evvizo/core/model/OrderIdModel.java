/*
 * Carries an order identifier together with two lists, reward coupons and ads, where each element
 * is a small set of text values. The outer type and both element types are Serializable. Getters
 * and setters store and return references as given, and every field is null until set. The three
 * toString methods nest: the outer one prints each list through List.toString, which calls each
 * element's toString, so printing the model shows every coupon and ad field.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class OrderIdModel implements Serializable {
    private String orderid;
    private List<RewardCouponBean> reward_coupon;
    private List<AdBean> ad;

    public List<AdBean> getAd() {
        return ad;
    }

    public String getOrderid() {
        return orderid;
    }

    public List<RewardCouponBean> getReward_coupon() {
        return reward_coupon;
    }

    public void setAd(List<AdBean> ad) {
        this.ad = ad;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setReward_coupon(List<RewardCouponBean> reward_coupon) {
        this.reward_coupon = reward_coupon;
    }

    /**
     * String fields are wrapped in single quotes but lists are not, since a list prints its own
     * brackets, and a null field prints as null. For example, orderid "A1" with an empty coupon
     * list and a null ad list gives OrderIdModel{orderid='A1', reward_coupon=[], ad=null}.
     */
    @Override
    public String toString() {
        return "OrderIdModel{" +
                "orderid='" + orderid + '\'' +
                ", reward_coupon=" + reward_coupon +
                ", ad=" + ad +
                '}';
    }

    public static class AdBean implements Serializable {
        private String adid;
        private String title;
        private String photo;
        private String url;
        private String content;

        public String getAdid() {
            return adid;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Each value is quoted even when it is null, so an unset title appears as title='null' and
         * looks the same as the text null.
         */
        @Override
        public String toString() {
            return "AdBean{" +
                    "adid='" + adid + '\'' +
                    ", title='" + title + '\'' +
                    ", photo='" + photo + '\'' +
                    ", url='" + url + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

    public static class RewardCouponBean implements Serializable {
        private String name;
        private String productid;
        private String intro;
        private String money_mode;
        private String money;
        /**
         * Spelled with a capital T, unlike the other names here; the getter and setter follow that
         * spelling, so renaming the field means renaming both.
         */
        private String valid_Time_end;
        private String url;

        public String getIntro() {
            return intro;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_mode() {
            return money_mode;
        }

        public String getName() {
            return name;
        }

        public String getProductid() {
            return productid;
        }

        public String getUrl() {
            return url;
        }

        public String getValid_Time_end() {
            return valid_Time_end;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMoney_mode(String money_mode) {
            this.money_mode = money_mode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setValid_Time_end(String valid_Time_end) {
            this.valid_Time_end = valid_Time_end;
        }

        /**
         * Prints all seven fields in declaration order; a field added to the class must be added
         * here too, or it will not appear in the output.
         */
        @Override
        public String toString() {
            return "RewardCouponBean{" +
                    "name='" + name + '\'' +
                    ", productid='" + productid + '\'' +
                    ", intro='" + intro + '\'' +
                    ", money_mode='" + money_mode + '\'' +
                    ", money='" + money + '\'' +
                    ", valid_Time_end='" + valid_Time_end + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
