/*
 * Serializable payload holding a trade-password flag, an SMS sender value, a request id and a list
 * of reward entries. Each reward carries text, a link, an amount, a product id, an end time and a
 * money mode, with a getter and setter for every field.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class BindCardMessageModel implements Serializable{

    /**
     * The flag is kept as a String, so its meaning rests on the exact text value.
     */
    private String is_set_trade_pwd;
    private String sms_sender;
    /**
     * Typed as List, so serialization works only when the list assigned is itself serializable.
     */
    private List<RewardInfoBean> reward_info;

    /**
     * Null until set, like every field in this class.
     */
    private String requestid;

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getIs_set_trade_pwd() {
        return is_set_trade_pwd;
    }

    public void setIs_set_trade_pwd(String is_set_trade_pwd) {
        this.is_set_trade_pwd = is_set_trade_pwd;
    }

    public String getSms_sender() {
        return sms_sender;
    }

    public void setSms_sender(String sms_sender) {
        this.sms_sender = sms_sender;
    }

    public List<RewardInfoBean> getReward_info() {
        return reward_info;
    }

    public void setReward_info(List<RewardInfoBean> reward_info) {
        this.reward_info = reward_info;
    }

    /**
     * Reward entry. It implements Serializable so that the outer list can be serialized.
     */
    public static class RewardInfoBean implements Serializable{

        private String intro;
        private String name;
        private String url;
        private String money;
        private String productid;
        /**
         * The name mixes case, so it differs from valid_time_end in CouponListModel. Any
         * name-based mapping must use this exact spelling.
         */
        private String valid_Time_end;
        private String money_mode;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getValid_Time_end() {
            return valid_Time_end;
        }

        public void setValid_Time_end(String valid_Time_end) {
            this.valid_Time_end = valid_Time_end;
        }

        public String getMoney_mode() {
            return money_mode;
        }

        public void setMoney_mode(String money_mode) {
            this.money_mode = money_mode;
        }
    }

}
