package com.evvizo.core.trade.purchase;

import android.os.Bundle;

import model.Regular;

/**
 * The result of a fixed-product purchase: the turn-in result with the amount ("money") and the
 * product ("regular") the purchase passes.
 */
public class RegularPurchaseResultActivity extends PurchaseResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Regular regular = (Regular) getIntent().getSerializableExtra("regular");
        getIntent().putExtra("amount", getIntent().getStringExtra("money"));
        getIntent().putExtra("product_name", regular == null ? "" : regular.getName());
        super.onCreate(savedInstanceState);
    }
}
