package com.evvizo.core.model;

import java.io.Serializable;

public class MainMessageNumModel implements Serializable {
    private String num;

    public String getNum() {
        return num;
    }
}
