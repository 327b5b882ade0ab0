/*
 * Holds one ad block and a list of dated rows, both as plain Serializable data whose accessors
 * only read and write fields. The rows keep their amounts as text.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class TotalProfitDetailModel implements Serializable {

    private AdBean ad;
    /**
     * Returned by reference and null until setList is called, so check it before iterating.
     */
    private List<ListBean> list;

    public AdBean getAd() {
        return ad;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class AdBean implements Serializable {

        /**
         * adid is an int, so it reads 0 when never set instead of null, and that zero cannot be
         * told apart from a real id of 0.
         */
        private int adid;
        private String content;
        private String title;
        private String photo;
        private String url;
        /**
         * photo_iphonex is a second image field kept apart from photo, and nothing here picks
         * between them.
         */
        private String photo_iphonex;

        public int getAdid() {
            return adid;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }

        public String getPhoto_iphonex() {
            return photo_iphonex;
        }

        public void setAdid(int adid) {
            this.adid = adid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPhoto_iphonex(String photo_iphonex) {
            this.photo_iphonex = photo_iphonex;
        }
    }

    /**
     * Each row stands alone, and nothing here sorts rows by yield_date or totals yield_money. Both
     * stay text, so parse amounts before summing, for example with BigDecimal, so that "0.10" plus
     * "0.20" gives 0.30 exactly.
     */
    public static class ListBean implements Serializable {

        /**
         * 我的收益ID
         */
        private String myieldid;
        /**
         * 产品名称
         */
        private String name;

        /**
         * 日期
         */
        private String yield_date;

        /**
         * 收益金额
         */
        private String yield_money;

        public String getMyieldid() {
            return myieldid;
        }

        public String getName() {
            return name;
        }

        public String getYield_date() {
            return yield_date;
        }

        public String getYield_money() {
            return yield_money;
        }

        public void setMyieldid(String myieldid) {
            this.myieldid = myieldid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setYield_date(String yield_date) {
            this.yield_date = yield_date;
        }

        public void setYield_money(String yield_money) {
            this.yield_money = yield_money;
        }
    }
}
