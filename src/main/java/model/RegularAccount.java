package model;

import java.io.Serializable;

/**
 * A holding of the old asset lists.
 */
public class RegularAccount implements Serializable {
    private long code;
    private String assetsid;
    private String name;
    private String money;
    private String rate;
    private String rgb;
    private String totalyieldamt;
    private String yieldamt;
    private String yieldyesterday;

    public long getCode() {
        return code;
    }

    public String getAssetsid() {
        return assetsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRate() {
        return rate;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public String getTotalyieldamt() {
        return totalyieldamt;
    }

    public String getYieldamt() {
        return yieldamt;
    }

    public String getYieldyesterday() {
        return yieldyesterday;
    }
}
