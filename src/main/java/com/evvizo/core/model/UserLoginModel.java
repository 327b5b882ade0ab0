/*
 * Holds a login result: session token, user identity fields, status strings, and two nested lists,
 * RewardsBean rewards and AdBean ads. Accessors read and write fields directly, and the lists are
 * kept by reference with no copy. toString builds one text line from the token through the ad
 * list, and calls the nested toString of each list element. RewardsBean and AdBean, like the outer
 * class, are Serializable without a serialVersionUID.
 */
package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class UserLoginModel implements Serializable {


    /**
     * The fields from token through ad make up the toString output; fields declared after ad are
     * left out of it.
     */
    private String token;
    private String userid;
    private String username;
    private String identityid;
    private String c_time;
    private String bank_cardno;
    private String check_status;
    private String mobile;
    private String passwd;
    /**
     * rewards and ad stay null until their setters run, and toString then prints them as null.
     */
    private List<RewardsBean> rewards;
    private List<AdBean> ad;
    /**
     * user_limit_type has both accessors, while risk_status and the four fields below it can only
     * be read here.
     */
    private String user_limit_type;
    private String risk_status;

    private String is_vip;
    private String join_text;
    private String jyd_url;
    private String is_visit_jyd;

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getIdentityid() {
        return identityid;
    }

    public String getC_time() {
        return c_time;
    }

    public String getBank_cardno() {
        return bank_cardno;
    }

    public String getCheck_status() {
        return check_status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPasswd() {
        return passwd;
    }

    public List<RewardsBean> getRewards() {
        return rewards;
    }

    public List<AdBean> getAd() {
        return ad;
    }

    public String getUser_limit_type() {
        return user_limit_type;
    }

    public void setUser_limit_type(String user_limit_type) {
        this.user_limit_type = user_limit_type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIdentityid(String identityid) {
        this.identityid = identityid;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public void setBank_cardno(String bank_cardno) {
        this.bank_cardno = bank_cardno;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setRewards(List<RewardsBean> rewards) {
        this.rewards = rewards;
    }

    public void setAd(List<AdBean> ad) {
        this.ad = ad;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getJoin_text() {
        return join_text;
    }

    public String getJyd_url() {
        return jyd_url;
    }

    public String getIs_visit_jyd() {
        return is_visit_jyd;
    }

    /**
     * String concatenation turns null into the text "null"; for example, a model with token "t"
     * and nothing else set prints as UserLoginModel{token='t', userid='null', ..., rewards=null,
     * ad=null}.
     */
    @Override
    public String toString() {
        return "UserLoginModel{" +
                "token='" + token + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", identityid='" + identityid + '\'' +
                ", c_time='" + c_time + '\'' +
                ", bank_cardno='" + bank_cardno + '\'' +
                ", check_status='" + check_status + '\'' +
                ", mobile='" + mobile + '\'' +
                ", passwd='" + passwd + '\'' +
                ", rewards=" + rewards +
                ", ad=" + ad +
                '}';
    }

    public String getRisk_status() {
        return risk_status;
    }

    /**
     * RewardsBean is Serializable, as is AdBean. A login model that holds
     * rewards can be serialized.
     */
    public static class RewardsBean implements Serializable {

        private String name;
        private String productid;
        private String intro;
        /**
         * money_mode and money are text, so any amount has to be parsed by the caller.
         */
        private String money_mode;
        private String money;
        /**
         * The capital T in valid_Time_end is carried into getValid_Time_end and setValid_Time_end,
         * so the bean property name keeps it.
         */
        private String valid_Time_end;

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

        public String getStringro() {
            return intro;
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

        public void setValid_Time_end(String valid_Time_end) {
            this.valid_Time_end = valid_Time_end;
        }

        /**
         * All six fields are printed inside quotes, so a null field appears as 'null' and looks
         * the same as a field holding the literal text "null".
         */
        @Override
        public String toString() {
            return "RewardsBean{" +
                    "name='" + name + '\'' +
                    ", productid='" + productid + '\'' +
                    ", intro='" + intro + '\'' +
                    ", money_mode='" + money_mode + '\'' +
                    ", money='" + money + '\'' +
                    ", valid_Time_end='" + valid_Time_end + '\'' +
                    '}';
        }
    }

    /**
     * AdBean is Serializable, so AdBean lists can be serialized, as RewardsBean lists can.
     */
    public static class AdBean implements Serializable{

        /**
         * adid is an int, so an ad whose id was never set reports 0.
         */
        private int adid;
        private String title;
        private String photo;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * adid is printed without quotes because it is an int; with only title "x" set, the output
         * is AdBean{adid=0, title='x', photo='null', url='null', content='null'}.
         */
        @Override
        public String toString() {
            return "AdBean{" +
                    "adid=" + adid +
                    ", title='" + title + '\'' +
                    ", photo='" + photo + '\'' +
                    ", url='" + url + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
