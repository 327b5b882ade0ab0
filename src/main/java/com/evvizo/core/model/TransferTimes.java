package com.evvizo.core.model;

import java.io.Serializable;

/**
 * How many transfer revocations the user has left today.
 */
public class TransferTimes implements Serializable {
    private String times;

    public String getTimes() {
        return times;
    }
}
