/*
 * Shows one product from ProductListModel and turns taps on its details text and its two buttons
 * into navigation. The caller assigns the public product field, and initData hands it to
 * ProductPresenter for display. The turn-out and turn-in handlers check login state first. A
 * logged-in user goes to the product's flow with the product id in the intent; anyone else goes to
 * LoginActivity. A tap on the details text is passed to the presenter.
 */
package com.evvizo.core.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.ProductListModel;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.ui.activity.TurnInActivity;
import com.evvizo.core.ui.activity.TurnOutActivity;
import com.evvizo.core.ui.activity.WeekTurnOutActivity;
import com.evvizo.core.ui.presenter.ProductPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.EventTracker;

public class ProductFragment extends BaseFragment {
    @BindView(R.id.tv_rateName)
    public TextView mTvRateName;
    @BindView(R.id.tv_rate)
    public TextView mTvRate;
    @BindView(R.id.tv_details)
    public TextView mTvDetails;
    @BindView(R.id.tv_productMiddle)
    public TextView mTvProductMiddle;
    @BindView(R.id.tv_productLeft)
    public TextView mTvProductLeft;
    @BindView(R.id.tv_productRight)
    public TextView mTvProductRight;
    @BindView(R.id.tv_weal)
    public TextView mTvWeal;
    @BindView(R.id.bt_turnOut)
    public StateButton mBtTurnOut;
    @BindView(R.id.bt_turnIn)
    public StateButton mBtTurnIn;
    @BindView(R.id.line)
    public View mLine;

    /**
     * Must be assigned from outside before initData runs; nothing in this class sets it. While it
     * is null, initData binds nothing and onViewClicked ignores every tap.
     */
    public ProductListModel.ListBean product;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast holds as long as getPresenter returns the object built by createPresenter,
        // which is a ProductPresenter.
        if (product != null) {
            ((ProductPresenter) getPresenter()).bindProduct(product);
        }
    }

    @OnClick({R.id.tv_details, R.id.bt_turnOut, R.id.bt_turnIn})
    public void onViewClicked(View view) {
        // Drops repeat taps that CommonUtil.isFastClick reports as too quick, and any tap made
        // before a product is set, for all three views.
        if (CommonUtil.isFastClick() || product == null) return;
        switch (view.getId()) {
            case R.id.tv_details:
                ((ProductPresenter) getPresenter()).openProductPage();
                break;
            case R.id.bt_turnOut:
                Intent intent2 = new Intent();
                // When not logged in, the intent gets no extras and only opens LoginActivity.
                if (CommonUtil.isLoggedIn()) {
                    intent2.putExtra("product_id", product.getProductid());
                    String productid = product.getProductid();
                    // Product id "5" opens WeekTurnOutActivity and any other id opens
                    // TurnOutActivity. Both receive the id under "product_id".
                    if (productid.equals("5")) {
                        intent2.setClass(JinrApp.getInstance(), WeekTurnOutActivity.class);
                    } else {
                        intent2.setClass(JinrApp.getInstance(), TurnOutActivity.class);
                    }
                    // starts from a Context go through the GrowingIO agent
                    if (!((Object) this instanceof Context)) {
                        startActivity(intent2);
                    } else {
                        VdsAgent.startActivity((Context) (Object) this, intent2);
                    }
                } else {
                    intent2.setClass(JinrApp.getInstance(), LoginActivity.class);
                    if (!((Object) this instanceof Context)) {
                        startActivity(intent2);
                    } else {
                        VdsAgent.startActivity((Context) (Object) this, intent2);
                    }
                }
                break;
            case R.id.bt_turnIn:
                // The event is sent before the login check, so taps by logged-out users are
                // counted too.
                EventTracker.trackEvent(getActivity(), "Maincurrent_rollin_click", "Maincurrent_rollin_hum");
                Intent intent = new Intent();
                if (CommonUtil.isLoggedIn()) {
                    // TurnInActivity receives the product's id, type id and name, plus from_page
                    // set to "1".
                    intent.putExtra("product_id", product.getProductid());
                    intent.putExtra("product_type", product.getPtypeid());
                    intent.putExtra("title", product.getProduct_name());
                    intent.putExtra("from_page", "1");
                    // The application context is enough to name the target class. The launch
                    // itself happens below, through startActivity or the agent.
                    intent.setClass(JinrApp.getInstance(), TurnInActivity.class);
                    if (!((Object) this instanceof Context)) {
                        startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) (Object) this, intent);
                    }
                } else {
                    intent.setClass(JinrApp.getInstance(), LoginActivity.class);
                    if (!((Object) this instanceof Context)) {
                        startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) (Object) this, intent);
                    }
                }
                break;
        }
    }


    @Override
    public ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

}
