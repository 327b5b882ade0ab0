package com.evvizo.core.trade.my_getCash;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of yonghu/get_bank_logo: shows the bank's logo (company_logo) by the card.
 */
public class BankLogoCallback extends RequestCallback {

    private final GetCashOneActivity activity;

    public BankLogoCallback(GetCashOneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.imageLoader.displayImage(json.getString("company_logo"), activity.bankLogoImage, activity.displayOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
