/*
 * Holds the details of one product as twenty independent text values, ranging from names and
 * titles to amount limits, rates and page content. There is no logic: each getter returns its
 * field, each setter replaces it, and every field is null until set. Numeric-looking values such
 * as rate_init, money_min or sum_max are stored as strings, so any comparison or arithmetic needs
 * parsing by the caller, which must also handle null or non-numeric text. The class is not
 * Serializable.
 */
package com.evvizo.core.model;

public class ProductInfoModel {

    private String upName;
    /**
     * Name used as it stands; the accessors getMStringitle and setMStringitle repeat it, so
     * renaming the field means renaming both accessors and every caller.
     */
    private String mStringitle;
    private String productid;
    private String ptypeid;
    private String product_name;
    private String sum_max;
    private String money_max;
    private String rate_finish;
    private String money_min;
    private String is_valid;
    private String expected_time;
    private String rate_init;
    private String rate_ext;
    private String active_info;
    private String head_content;
    private String foot_content;
    private String coupon_url;
    private String content;
    private String maxTitle;

    public String getActive_info() {
        return active_info;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getContent() {
        return content;
    }

    /**
     * Declared among the methods rather than with the other fields; Java lets getAgreement above
     * read it regardless, and its position has no effect on behavior.
     */
    private String agreement;

    public String getCoupon_url() {
        return coupon_url;
    }

    public String getExpected_time() {
        return expected_time;
    }

    public String getFoot_content() {
        return foot_content;
    }

    public String getHead_content() {
        return head_content;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public String getMStringitle() {
        return mStringitle;
    }

    public String getMaxTitle() {
        return maxTitle;
    }

    public String getMoney_max() {
        return money_max;
    }

    public String getMoney_min() {
        return money_min;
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

    public String getSum_max() {
        return sum_max;
    }

    public String getUpName() {
        return upName;
    }

    public void setActive_info(String active_info) {
        this.active_info = active_info;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public void setExpected_time(String expected_time) {
        this.expected_time = expected_time;
    }

    public void setFoot_content(String foot_content) {
        this.foot_content = foot_content;
    }

    public void setHead_content(String head_content) {
        this.head_content = head_content;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public void setMStringitle(String mStringitle) {
        this.mStringitle = mStringitle;
    }

    public void setMaxTitle(String maxTitle) {
        this.maxTitle = maxTitle;
    }

    public void setMoney_max(String money_max) {
        this.money_max = money_max;
    }

    public void setMoney_min(String money_min) {
        this.money_min = money_min;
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

    public void setSum_max(String sum_max) {
        this.sum_max = sum_max;
    }

    public void setUpName(String upName) {
        this.upName = upName;
    }
}
