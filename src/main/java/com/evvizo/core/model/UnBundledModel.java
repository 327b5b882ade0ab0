/*
 * Holds a single logid string with a plain getter and setter.
 */
package com.evvizo.core.model;

import java.io.Serializable;

public class UnBundledModel implements Serializable {
    private String logid;

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
