/*
 * Shows the regular assets of one product, chosen by the "product_id" extra. refresh makes three
 * separate presenter requests: summary figures, page 1 of the holdings list, and the product's
 * open and limit state. Replies arrive in any order, and both the summary and limit replies call
 * updateButtons, which merges their fields. Pull-to-refresh reloads everything, and load-more
 * fetches the next page. An asset-changed subscription triggers refresh, and ShareInfo bus events
 * patch a single list item; both are disposed in onDestroy.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.event.Callback;
import com.evvizo.core.event.ShareInfo;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.MainLinearLayoutManager;
import com.evvizo.core.model.LimitInfoModel;
import com.evvizo.core.model.ProductProfitModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.model.RegularContinueInvestModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.RegularAssetsAdapter;
import com.evvizo.core.ui.presenter.RegularAssetsPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：定期资产
 */

public class RegularAssetsActivity extends BaseActivity {

    @BindView(R.id.iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.tv_all_earn)
    TextView mTvAllEarn;
    @BindView(R.id.tv_yesterday_earn)
    TextView mTvYesterdayEarn;
    @BindView(R.id.rcv_profit)
    RecyclerView mRcvProfit;
    @BindView(R.id.bt_turn_in)
    Button mBtTurnIn;
    @BindView(R.id.ll_yesterday_earn)
    LinearLayout mLlYesterdayEarn;
    @BindView(R.id.ll_all_earn)
    LinearLayout mLlAllEarn;
    @BindView(R.id.tv_total_assets)
    TextView mTvTotalAssets;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_total_assets_text)
    TextView mTvTotalAssetsText;
    @BindView(R.id.rl_in_out)
    RelativeLayout mRlInOut;
    @BindView(R.id.tv_first)
    TextView mTvFirst;
    @BindView(R.id.rl_all)
    RelativeLayout mRlAll;

    private io.reactivex.disposables.Disposable listenerDisposable;
    private io.reactivex.disposables.Disposable eventDisposable;
    private RegularAssetsAdapter adapter;
    /**
     * Page numbers start at 1. The field is shared by load-more, refresh and the list callbacks;
     * onError reads this field, not the parameter.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is handed to the adapter. It is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<RegularAssetsModel.ListBean> profitList;
    private View emptyView;
    private String productId;
    private String url;
    /**
     * Set only by loadLimitInfo; "0" switches the button to its closed look in updateButtons.
     */
    private String isOpen;
    private String limitContent;
    /**
     * Set only by loadProductProfit; until then it is null, which keeps mRlInOut hidden.
     */
    private String activeInfo;
    private String totalMoney;
    private String productName;
    private String totalYield;
    private String productType;


    /**
     * The page number is sent as a String. A non-empty page re-enables load-more, and an empty or
     * null page turns it off before showList runs.
     */
    private void loadProfitList(int pageIndex) {
        ((RegularAssetsPresenter) getPresenter()).fetchRegularAssets(productId, pageIndex + "", new ResultCallback<RegularAssetsModel>() {
            @Override
            public void onSuccess(RegularAssetsModel bean) {
                if (!isFinishing()) {
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        mRefreshLayout.setLoadmoreFinished(false);
                    } else {
                        mRefreshLayout.setLoadmoreFinished(true);
                    }
                    showList(bean);
                }

            }

            @Override
            public void onError(Exception e) {

                // A failed load-more rolls the page back, so the next swipe asks for the same page
                // again. For example, if page 3 fails, pageIndex returns to 2, and the next
                // load-more requests 3. If page 1 fails, the refresh ends as failed.
                if (RegularAssetsActivity.this.pageIndex > 1) {
                    RegularAssetsActivity.this.pageIndex--;
                    mRefreshLayout.finishLoadmore();
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Page 1 replaces the list; a null or empty reply leaves it empty, so the empty view shows.
     * Later pages append, and an empty later page ends loading and marks no more data.
     */
    private void showList(RegularAssetsModel bean) {
        if (pageIndex == 1) {
            profitList.clear();
            if (bean != null && bean.getList() != null) {
                profitList.addAll(bean.getList());
            }
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh(true);
        } else {
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                profitList.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                mRefreshLayout.finishLoadmore();
            } else {
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }

    }

    private void refresh() {
        // Resetting to 1 makes showList replace the list rather than append to it.
        pageIndex = 1;
        loadProductProfit();
        loadProfitList(pageIndex);
        loadLimitInfo();
    }

    private void loadProductProfit() {

        ((RegularAssetsPresenter) getPresenter()).getMoneyInfo(productId, new ResultCallback<ProductProfitModel>() {
            @Override
            public void onSuccess(ProductProfitModel bean) {

                // Any exception from a null bean or a view update is logged rather than crashing
                // the screen.
                try {
                    mTvYesterdayEarn.setText(bean.getYesterday_yield());
                    totalYield = bean.getTotal_yield();
                    mTvAllEarn.setText(totalYield);
                    url = bean.getUrl();
                    activeInfo = bean.getActive_info();
                    totalMoney = bean.getTotal_money();
                    mTvTotalAssets.setText(totalMoney);
                    updateButtons();
                } catch (Exception ex) {
                    Logger.e("BaseActivity", "RegularAssetsActivity.RequestSuccess：" + ex.toString());
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Resets the button to its enabled defaults each time, so repeated calls from either reply
     * start from the same state. The isOpen check then overrides that state.
     */
    private void updateButtons() {
        mBtTurnIn.setEnabled(true);
        mBtTurnIn.setTextSize(20);
        mBtTurnIn.setTextColor(getResources().getColor(R.color.color_0C72E3));
        if (TextUtils.isEmpty(activeInfo)) {
            mTvFirst.setVisibility(View.GONE);
        } else {
            mTvFirst.setVisibility(View.VISIBLE);
            mTvFirst.setText(activeInfo);

        }

        // Product "10" never shows mRlInOut. Other products show it only when isOpen and
        // activeInfo are both non-null, which needs both requests to have returned them.
        if (TextUtils.equals("10", productId)) {
            mRlInOut.setVisibility(View.GONE);
        } else if (isOpen != null && activeInfo != null) {
            mRlInOut.setVisibility(View.VISIBLE);
        } else {
            mRlInOut.setVisibility(View.GONE);
        }

        // When closed, the button shows limitContent in smaller gray text, and the mTvFirst banner
        // is hidden even if activeInfo is set. mRlInOut is disabled but its visibility is left as
        // it is.
        if (TextUtils.equals("0", isOpen)) {
            mTvFirst.setVisibility(View.GONE);
            mBtTurnIn.setTextSize(18);
            mBtTurnIn.setText(limitContent);
            mBtTurnIn.setTextColor(getResources().getColor(R.color.color_666666));
            mRlInOut.setEnabled(false);
        }
    }

    private void initEmptyView() {
        // Inflated with no parent because the adapter places it as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
    }

    private void initRecycler() {
        MainLinearLayoutManager linearLayoutManager = new MainLinearLayoutManager(this);
        mRcvProfit.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setScrollEnabled(false);
        mRcvProfit.setFocusable(false);
        profitList = new ArrayList<>();
        adapter = new RegularAssetsAdapter(R.layout.item_regular_assets, profitList);
        mRcvProfit.setAdapter(adapter);

        // The empty view is set after the adapter is attached, and the adapter is created over
        // profitList before any request can fill it.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes profitList directly, the list the adapter displays.
                CommonUtil.routeUrl(RegularAssetsActivity.this, profitList.get(position).getUrl());
            }
        });


        // Requests a continue-invest for the tapped item's moneyid with "1". On success it shows
        // the server message and sets the item's status to "1" locally instead of reloading.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                Logger.e("BaseActivity", "RegularAssetsActivity.onItemChildClick：点击了续投");
                ((RegularAssetsPresenter) getPresenter()).continueInvest(profitList.get(position).getMoneyid(), "1", new ResultCallback<RegularContinueInvestModel>() {
                    @Override
                    public void onSuccess(RegularContinueInvestModel bean) {
                        // Skips the toast and list update if the screen is already closing.
                        if (!isFinishing()) {
                            ToastUtils.show(bean.getMsg());
                            profitList.get(position).setMoney_flag_status("1");
                            RegularAssetsActivity.this.adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();

            }
        });

        mRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));

        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request; onError in loadProfitList rolls it back if the page
                // fails.
                pageIndex++;
                loadProfitList(pageIndex);
            }
        });
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regular_asset;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "定期资产界面");
        Intent intent = getIntent();
        if (intent != null) {
            productName = intent.getStringExtra("product_name");
            productId = intent.getStringExtra("product_id");
            totalMoney = intent.getStringExtra("total_money");
            productType = intent.getStringExtra("product_type");

        }
        // The refresh listener, empty view and recycler must exist before refresh, because
        // showList writes to profitList, the adapter and mRefreshLayout.
        initRefresh();
        initEmptyView();
        initRecycler();
        refresh();

        // Any asset change reported through the presenter reloads all three requests from page 1.
        listenerDisposable = ((RegularAssetsPresenter) getPresenter()).subscribeAssetChanged(new Callback() {
            @Override
            public void onComplete() {
                refresh();
            }
        });

        // The event's desc is matched against moneyid, its url becomes the status and its title
        // the status text. The work is posted to the main looper because it changes the list the
        // adapter reads.
        eventDisposable = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(ShareInfo.class).subscribe(new Consumer<ShareInfo>() {
            @Override
            public void accept(final ShareInfo event) throws Exception {
                Logger.e("BaseActivity", "RegularAssetsActivity.accept：接收到续投状态改变信息...");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first item with a matching moneyid is updated, and the loop
                        // stops there.
                        for (RegularAssetsModel.ListBean list : profitList) {
                            if (TextUtils.equals(list.getMoneyid(), event.getDesc())) {
                                list.setMoney_flag_status(event.getUrl());
                                list.setMoney_flag_content(event.getTitle());
                                adapter.notifyDataSetChanged();
                                break;
                            }

                        }
                    }
                });


            }
        });
    }

    @Override
    public RegularAssetsPresenter createPresenter() {
        return new RegularAssetsPresenter();
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "定期资产", "交易记录");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(JinrApp.getInstance(), ProductTradeRecordActivity.class);
                intent.putExtra("money_type", 12);
                intent.putExtra("product_name", productName + "交易记录");//标题
                // productId must be a numeric string here, because Integer.parseInt throws on null
                // or non-digits.
                intent.putExtra("productId", Integer.parseInt(productId));
                intent.putExtra("product_type", productType);
                if (RegularAssetsActivity.this instanceof Context) {
                    VdsAgent.startActivity((Context) RegularAssetsActivity.this, intent);
                } else {
                    startActivity(intent);
                }
            }
        });

        // With an empty name, the title set by setCommonTitle stays as it is.
        if (!TextUtils.isEmpty(productName)) {
            getCommonTitleText().setText(productName + "资产");
            mTvTotalAssetsText.setText(productName + "资产(元)");
        }

    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing both subscriptions stops them calling refresh or touching the adapter after
        // the screen is destroyed.
        if (listenerDisposable != null) {
            listenerDisposable.dispose();
        }
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        super.onDestroy();

    }

    @OnClick({R.id.rl_in_out, R.id.iv_question, R.id.ll_all_earn})
    public void onViewClicked(View view) {
        // Fast repeat taps are dropped, so each of the three targets opens only once.
        if (CommonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_question:
                CommonUtil.routeUrl(this, url);
                break;
            case R.id.ll_all_earn:
                Intent intent = new Intent(JinrApp.getInstance(), ProfitAmountActivity.class);
                intent.putExtra("product_name", productName + "累计收益");
                intent.putExtra("product_id", productId + "");
                // Passes the cumulative yield from the last summary reply; it is null if that
                // reply has not arrived.
                intent.putExtra("total_money", totalYield);
                if (this instanceof Context) {
                    VdsAgent.startActivity((Context) this, intent);
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.rl_in_out:
                Intent openIntent = new Intent(JinrApp.getInstance(), TurnInActivity.class);
                openIntent.putExtra("product_id", productId);
                openIntent.putExtra("title", productName);
                openIntent.putExtra("product_type", productType);
                openIntent.putExtra("from_page", "2");
                if (this instanceof Context) {
                    VdsAgent.startActivity((Context) this, openIntent);
                } else {
                    startActivity(openIntent);
                }
                break;
        }

    }

    /**
     * productId must parse as an int here as well. The reply stores isOpen and limitContent, then
     * calls updateButtons to merge them with the summary fields.
     */
    public void loadLimitInfo() {
        ((RegularAssetsPresenter) getPresenter()).getProductLimit(Integer.parseInt(productId), new ResultCallback<LimitInfoModel>() {
            @Override
            public void onSuccess(LimitInfoModel bean) {
                isOpen = bean.getIs_open();
                limitContent = bean.getContent();

                updateButtons();
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }
}
