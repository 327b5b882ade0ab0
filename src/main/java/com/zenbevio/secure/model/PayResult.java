package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of a payment as JSON (ret_code, ret_msg and what the gateway adds), handed back to
 * the host app.
 */
public class PayResult implements Parcelable {
    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel in) {
            return new PayResult(in.readString());
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };

    private final String json;

    public PayResult(String json) {
        this.json = json;
    }

    private JSONObject toJson() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public String getRetCode() {
        return toJson().optString("ret_code");
    }

    public String getRetMsg() {
        return toJson().optString("ret_msg");
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}
