/*
 * Summarises a user's assets as four text totals plus a list of per-product ListBean entries. The
 * totals are stored as given and are never summed from the list, so they can disagree with the
 * entries. setList keeps the caller's list reference and getList returns it, so changes through
 * either side show in the model. Both classes implement Serializable without a serialVersionUID,
 * so the JVM derives it from their fields.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class UserAssetsModel implements Serializable {


    /**
     * totalAccount and yestodayIncome use camelCase while the other fields use snake_case; their
     * accessors mirror each name exactly, so the bean property names differ in style.
     */
    private String totalAccount;
    private String total_money;
    private String total_yield;
    private String yestodayIncome;

    /**
     * The list stays null until setList is called, so callers must check for null before
     * iterating.
     */
    private List<ListBean> list;

    public String getTotalAccount() {
        return totalAccount;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getTotal_yield() {
        return total_yield;
    }

    public String getYestodayIncome() {
        return yestodayIncome;
    }

    public void setTotalAccount(String totalAccount) {
        this.totalAccount = totalAccount;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setTotal_yield(String total_yield) {
        this.total_yield = total_yield;
    }

    public void setYestodayIncome(String yestodayIncome) {
        this.yestodayIncome = yestodayIncome;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean is Serializable, so a UserAssetsModel with a non-empty list can be serialized.
     */
    public static class ListBean implements Serializable {
        private String product_name;
        private String productid;
        private String ptypeid;
        private String total_money;
        private String url;

        public String getProduct_name() {
            return product_name;
        }

        public String getProductid() {
            return productid;
        }

        public String getPtypeid() {
            return ptypeid;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getUrl() {
            return url;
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

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * is_show is declared after the accessors but is an ordinary String field; visibility
         * checks must compare its text exactly.
         */
        private String is_show;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }
    }
}
