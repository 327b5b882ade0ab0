/*
 * Holder for profit detail: an average and a count string plus a list of per-day rows. Each row
 * has a rate, a system rate, a rate date, a yield amount, a yield date and a progress bar value,
 * all as strings.
 */
package com.evvizo.core.model;

import java.util.List;

public class CurrentProfitDetailModel {

    private String avg;

    /**
     * The field is spelled conut, and its accessors follow that spelling. Renaming it also renames
     * getConut and setConut.
     */
    private String conut;

    private List<ListBean> list;

    public String getAvg() {
        return avg;
    }

    public String getConut() {
        return conut;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setConut(String conut) {
        this.conut = conut;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String rate;

        /**
         * A String here, unlike the double sys_rate in CurrentAssetsModel.ListBean.
         */
        private String sys_rate;

        private String rate_date;

        private String yield_money;

        private String yield_date;

        /**
         * camelCase, unlike the snake_case fields around it. It is also a String, so a bar
         * position must be parsed from it.
         */
        private String progressBar;

        public String getProgressBar() {
            return progressBar;
        }

        public String getRate() {
            return rate;
        }

        public String getRate_date() {
            return rate_date;
        }

        public String getSys_rate() {
            return sys_rate;
        }

        public String getYield_date() {
            return yield_date;
        }

        public String getYield_money() {
            return yield_money;
        }

        public void setProgressBar(String progressBar) {
            this.progressBar = progressBar;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setRate_date(String rate_date) {
            this.rate_date = rate_date;
        }

        public void setSys_rate(String sys_rate) {
            this.sys_rate = sys_rate;
        }

        public void setYield_date(String yield_date) {
            this.yield_date = yield_date;
        }

        public void setYield_money(String yield_money) {
            this.yield_money = yield_money;
        }
    }

}
