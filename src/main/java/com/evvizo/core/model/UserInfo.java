/*
 * Stores a user's profile as thirteen String fields: contact, identifiers, status flags, display
 * text, photo and url. Getters return fields directly, and the setters that exist assign without
 * validation. Since every field is non-transient, all of them are written when an instance is
 * serialized, and with no serialVersionUID a change to the fields changes the serial id.
 */
package com.evvizo.core.model;

import java.io.Serializable;

public class UserInfo implements Serializable {



    private String mobile;
    private String adid;
    private String userid;
    private String regionid;
    private String username;
    /**
     * check_status and is_vip are text, so status checks must compare exact strings; "1" and " 1"
     * are not equal.
     */
    private String check_status;
    private String identityid;
    private String passwd;
    private String bank_cardno;
    private String is_vip;
    private String join_text;
    private String photo;
    private String url;

    public String getMobile() {
        return mobile;
    }

    public String getAdid() {
        return adid;
    }

    public String getUserid() {
        return userid;
    }

    public String getRegionid() {
        return regionid;
    }

    public String getUsername() {
        return username;
    }

    public String getCheck_status() {
        return check_status;
    }

    public String getIdentityid() {
        return identityid;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getBank_cardno() {
        return bank_cardno;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getJoin_text() {
        return join_text;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public void setIdentityid(String identityid) {
        this.identityid = identityid;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setBank_cardno(String bank_cardno) {
        this.bank_cardno = bank_cardno;
    }

    /**
     * getPhoto and getUrl return their fields as stored, which are null unless the fields were
     * assigned.
     */
    public String getPhoto() {
        return photo;
    }

    public String getUrl() {
        return url;
    }
}
