/*
 * Holds a request id and an SMS sender string returned when binding a card; both are plain Strings
 * with direct accessors.
 */
package com.evvizo.core.model;

import java.io.Serializable;

public class UserBindCardModel implements Serializable {


    private String requestid;
    private String sms_sender;

    public String getRequestid() {
        return requestid;
    }

    public String getSms_sender() {
        return sms_sender;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public void setSms_sender(String sms_sender) {
        this.sms_sender = sms_sender;
    }
}
