/*
 * Holds a list of product entries, each a set of twenty-one text values covering names, titles,
 * rates, open flags, an image and a link, three lower text slots and a start time. The model and
 * every entry can travel through Java serialization, because the list field is an ArrayList and
 * each entry holds only Strings. Accessors pass references straight through, so the list and its
 * entries are shared, and all fields start as null.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductListModel implements Serializable {

    /**
     * Typed as ArrayList rather than List, which guarantees a Serializable container; switching to
     * the List interface would allow a non-serializable list to be stored, and writing the model
     * would then fail at run time.
     */
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * Java derives this type's serialVersionUID from its fields, so changing the field set changes
     * that value, and entries serialized before the change will no longer read back.
     */
    public static class ListBean implements Serializable {
        private String url;
        private String minTitle;
        private String upName;
        private String maxTitle;
        private String productid;
        private String ptypeid;
        /**
         * The four rate values, rate_init, rate_ext, rate_offset and rate_finish, are stored
         * separately; nothing here computes one from another, so each must be supplied on its own.
         */
        private String rate_offset;
        private String product_name;
        private String rate_finish;
        private String time_start;
        private String content;
        private String product_image;
        private String rate_ext;
        /**
         * is_open and is_out_open are two separate string flags with no conversion to boolean
         * here; which values they take and how they combine is left to the code that reads them.
         */
        private String is_open;
        private String is_out_open;
        private String text_top;
        /**
         * The three textdown values are independent strings; this class neither orders nor joins
         * them.
         */
        private String textdown_left;
        private String textdown_middle;
        private String textdown_right;
        private String rate_init;
        private String active_info;

        public String getActive_info() {
            return active_info;
        }

        public String getContent() {
            return content;
        }

        public String getIs_open() {
            return is_open;
        }


        public String getIs_out_open() {
            return is_out_open;
        }

        public String getMaxTitle() {
            return maxTitle;
        }

        public String getMinTitle() {
            return minTitle;
        }

        public String getProduct_image() {
            return product_image;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProductid() {
            return productid;
        }

        public String getPtypeid() {
            return ptypeid;
        }

        public String getRate_ext() {
            return rate_ext;
        }

        public String getRate_finish() {
            return rate_finish;
        }

        public String getRate_init() {
            return rate_init;
        }

        public String getRate_offset() {
            return rate_offset;
        }

        public String getText_top() {
            return text_top;
        }

        public String getTextdown_left() {
            return textdown_left;
        }

        public String getTextdown_middle() {
            return textdown_middle;
        }

        public String getTextdown_right() {
            return textdown_right;
        }

        public String getTime_start() {
            return time_start;
        }

        public String getUpName() {
            return upName;
        }

        public String getUrl() {
            return url;
        }

        public void setActive_info(String active_info) {
            this.active_info = active_info;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }


        public void setIs_out_open(String is_out_open) {
            this.is_out_open = is_out_open;
        }

        public void setMaxTitle(String maxTitle) {
            this.maxTitle = maxTitle;
        }

        public void setMinTitle(String minTitle) {
            this.minTitle = minTitle;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setPtypeid(String ptypeid) {
            this.ptypeid = ptypeid;
        }

        public void setRate_ext(String rate_ext) {
            this.rate_ext = rate_ext;
        }

        public void setRate_finish(String rate_finish) {
            this.rate_finish = rate_finish;
        }

        public void setRate_init(String rate_init) {
            this.rate_init = rate_init;
        }

        public void setRate_offset(String rate_offset) {
            this.rate_offset = rate_offset;
        }

        public void setText_top(String text_top) {
            this.text_top = text_top;
        }

        public void setTextdown_left(String textdown_left) {
            this.textdown_left = textdown_left;
        }

        public void setTextdown_middle(String textdown_middle) {
            this.textdown_middle = textdown_middle;
        }

        public void setTextdown_right(String textdown_right) {
            this.textdown_right = textdown_right;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public void setUpName(String upName) {
            this.upName = upName;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
