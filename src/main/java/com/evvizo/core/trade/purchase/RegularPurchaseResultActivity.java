package com.evvizo.core.trade.purchase;

import android.os.Bundle;

import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import model.Regular;

/**
 * The result of a fixed-product purchase: the turn-in result with the amount ("money") and the
 * product ("regular") the purchase passes. No order id is passed: the start of earnings is asked
 * for the product, as the purchase screen asks it.
 */
public class RegularPurchaseResultActivity extends PurchaseResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Regular regular = (Regular) getIntent().getSerializableExtra("regular");
        getIntent().putExtra("amount", getIntent().getStringExtra("money"));
        getIntent().putExtra("product_name", regular == null ? "" : regular.getName());
        getIntent().putExtra("orderId", "");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        super.initUI();
        try {
            JSONObject object = new JSONObject();
            object.put("uid", PrefUtils.getString(this, "uid"));
            object.put("orderId", "");
            object.put("productid", ((Regular) getIntent().getSerializableExtra("regular")).getAssetid());
            RequestParams params = new RequestParams();
            params.put("cipher", CipherUtil.encrypt(object.toString()));
            showWaittingDialog(this);
            HttpUtils.post("Cunbeiaccount/comTime", params, new CompTimeCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
