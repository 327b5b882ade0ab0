package com.evvizo.core.security;

import com.evvizo.core.trade.purchase.RequestCallback;

import org.json.JSONObject;

/**
 * Answer of yonghu/get_bank_logo: shows the bank's logo (company_logo).
 */
public class BankLogoCallback extends RequestCallback {

    private final MyBankCardActivity activity;

    public BankLogoCallback(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                activity.imageLoader.displayImage(json.getString("company_logo"), activity.bankLogo, activity.imageOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
    }
}
