/*
 * Reads the product name and id from the launching intent, then asks OwnStrongboxPresenter to set
 * up the refresh layout, set up the list and load page 1, in that order. Its bound views and
 * product fields are public, so code outside the class can use them. The bt_oneKey button opens
 * MyStrongboxActivity with the same two extras and then closes this screen.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.ui.presenter.OwnStrongboxPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OwnStrongboxActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.bt_oneKey)
    public StateButton mBtOneKey;
    public String productName;
    public String productId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_own_strongbox;
    }

    @Override
    public Object createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        GrowingIO.getInstance().setPageName(this, "我拥有的保险箱/日增息界面");
        // The extras are read before the presenter calls, so the product fields are already set
        // when those calls run.
        productName = getIntent().getStringExtra("product_name");
        productId = getIntent().getStringExtra("product_id");
        ((OwnStrongboxPresenter) getPresenter()).initRefreshLayout();
        ((OwnStrongboxPresenter) getPresenter()).initRecyclerView();
        ((OwnStrongboxPresenter) getPresenter()).loadPage(1);
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(View.VISIBLE, "我拥有的" + productName, "");
    }

    @OnClick(R.id.bt_oneKey)
    public void onViewClicked() {
        Intent intent = new Intent(JinrApp.getInstance(), MyStrongboxActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("product_name", productName);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
        // finish() removes this screen, so going back from MyStrongboxActivity does not return
        // here.
        finish();
    }

    public OwnStrongboxPresenter buildPresenter() {
        return new OwnStrongboxPresenter();
    }
}
