package com.evvizo.core.model;

import java.io.Serializable;

/**
 * The envelope of every current-version reply: code, msg and the typed data. Code 1000200 is
 * success.
 */
public class BaseModel<T> implements Serializable {

    public static final int SUCCESS = 1000200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    @Override
    public String toString() {
        return "BaseModel{code=" + code + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }
}
