/*
 * Shows the product detail screen with a fixed layout and title, reporting its page name to
 * analytics when data is initialised.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;

/**
 * Description: 散标固收的产品详情界面
 */

public class ProductDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this,"产品详情界面");
    }

    @Override
    public Object createPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0,"产品详情界面","");
    }
}
