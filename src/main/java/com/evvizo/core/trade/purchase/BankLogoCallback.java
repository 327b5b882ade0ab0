package com.evvizo.core.trade.purchase;

import org.json.JSONObject;

/**
 * Answer of yonghu/get_bank_logo: shows the bank's logo (company_logo) by the card.
 */
public class BankLogoCallback extends RequestCallback {

    private final PurchaseFirstActivity activity;

    public BankLogoCallback(PurchaseFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.imageLoader.displayImage(json.getString("company_logo"), activity.bankLogoView, activity.displayOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
