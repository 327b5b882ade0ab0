/*
 * Records one unbinding request: urgency flag, creation time, front and back identity image
 * strings, a log id and a user id. All six fields are Strings with direct accessors, and no method
 * validates or links them.
 */
package com.evvizo.core.model;

import java.io.Serializable;

public class UnBundledInfo implements Serializable {


    /**
     * is_urgent is text rather than a boolean, so callers decide urgency by comparing strings
     * exactly.
     */
    private String is_urgent;
    private String c_time;
    /**
     * The image fields hold strings only; no image bytes pass through this class.
     */
    private String identity_back_image;
    private String identity_front_image;
    private String logid;
    private String userid;

    public String getIs_urgent() {
        return is_urgent;
    }

    public String getC_time() {
        return c_time;
    }

    public String getIdentity_back_image() {
        return identity_back_image;
    }

    public String getIdentity_front_image() {
        return identity_front_image;
    }

    public String getLogid() {
        return logid;
    }

    public String getUserid() {
        return userid;
    }

    public void setIs_urgent(String is_urgent) {
        this.is_urgent = is_urgent;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public void setIdentity_back_image(String identity_back_image) {
        this.identity_back_image = identity_back_image;
    }

    public void setIdentity_front_image(String identity_front_image) {
        this.identity_front_image = identity_front_image;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
