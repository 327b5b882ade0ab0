package model;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;

/**
 * A product of the old screens (fixed-term or current), as the server lists it.
 */
public class Regular implements Serializable {
    private String code;
    private String assetid;
    private String name;
    private String status;
    private String eventKey;
    private String period_income;
    private String rate;
    private String days;

    /** The first product of the list of one kind: fixed-term (with days) or current (without). */
    public static Regular firstOf(JSONArray list, boolean fixedTerm) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            Regular product = new Gson().fromJson(list.getJSONObject(i).toString(), Regular.class);
            if (fixedTerm == Integer.parseInt(product.getDays()) > 0) {
                return product;
            }
        }
        throw new JSONException("no product of this kind");
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAssetid() {
        return assetid;
    }

    public void setAssetid(String assetid) {
        this.assetid = assetid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getPeriod_income() {
        return period_income;
    }

    public void setPeriod_income(String period_income) {
        this.period_income = period_income;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
