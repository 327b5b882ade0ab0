package com.evvizo.core.trade;

import android.os.Bundle;

import com.evvizo.core.MyWebViewActivity;

/**
 * The operations report page.
 */
public class OperationsAcitivity extends MyWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "运营报告");
        getIntent().putExtra("url", "https://api.company.example/Appm/Edition3/operation2");
        super.onCreate(savedInstanceState);
    }
}
