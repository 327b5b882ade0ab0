package com.evvizo.core.event;

/**
 * 消息中心未读数改变时发出，code 为各类未读数
 */
public class CodeEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
