package com.evvizo.core.event;

/**
 * 网页选择卡券后发出
 */
public class SelectCouponEvent {
    private String couponName;
    private String couponId;
    private String couponType;
    private String couponMoney;
    private String index;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "SelectCouponEvent{couponName='" + couponName + "', couponId='" + couponId
                + "', couponType='" + couponType + "', couponMoney='" + couponMoney
                + "', index='" + index + "'}";
    }
}
