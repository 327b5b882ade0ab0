package com.evvizo.core.event;

/**
 * 绑定手机号改变后发出
 */
public class PhoneEvent {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
