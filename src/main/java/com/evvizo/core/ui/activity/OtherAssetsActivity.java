/*
 * Shows one product's holdings screen: a header with total assets and yesterday's and cumulative
 * earnings, a paged list of records below it, and a turn-in button. initData reads the product
 * extras and sets up the refresh layout, the empty view and the adapter in that order. refreshAll
 * then sends three separate presenter requests, and their callbacks fill the header fields, the
 * shared profitItems list and turnInBeans. pageIndex is shared by the refresh and load-more
 * listeners and the list callbacks, and it decides whether a result replaces the list or extends
 * it. A presenter subscription reruns refreshAll each time its callback completes, until onDestroy
 * disposes it.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.MainLinearLayoutManager;
import com.evvizo.core.model.ProductProfitModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.adapter.OtherAssetsAdapter;
import com.evvizo.core.ui.presenter.OtherAssetsPresenter;
import com.evvizo.core.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class OtherAssetsActivity extends BaseActivity {
    @BindView(R.id.rcv_profit)
    RecyclerView mRcvProfit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bt_turn_in)
    Button mBtTurnIn;
    @BindView(R.id.iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.tv_total_assets_text)
    TextView mTvTotalAssetsText;
    @BindView(R.id.tv_total_assets)
    TextView mTvTotalAssets;
    @BindView(R.id.tv_yesterday_earn)
    TextView mTvYesterdayEarn;
    @BindView(R.id.ll_yesterday_earn)
    LinearLayout mLlYesterdayEarn;
    @BindView(R.id.tv_all_earn)
    TextView mTvAllEarn;
    @BindView(R.id.ll_all_earn)
    LinearLayout mLlAllEarn;
    @BindView(R.id.rl_all)
    RelativeLayout mRlAll;
    @BindView(R.id.ll_in_out)
    LinearLayout mLyInOut;
    @BindView(R.id.tv_text)
    TextView mTvText;


    /**
     * Holds the subscription from subscribeAssetChanged only so that onDestroy can dispose it and
     * stop later refreshAll calls.
     */
    private io.reactivex.disposables.Disposable disposable;
    private View emptyView;
    /**
     * The adapter is built on this same list instance in initRecyclerView, so the callbacks change
     * it in place and call notifyDataSetChanged instead of swapping in a new list.
     */
    private List<RegularAssetsModel.ListBean> profitItems;
    private OtherAssetsAdapter adapter;
    /**
     * The page most recently requested, starting at 1. A value of 1 makes the next list result
     * replace the list, and any larger value makes it append.
     */
    private int pageIndex = 1;
    private String productName;
    private String productId;
    /**
     * Starts as the total_money extra and is overwritten by the value from getMoneyInfo.
     */
    private String totalMoney;
    /**
     * Filled from getOnekeyList. Its size decides whether bt_turn_in is shown and which screen the
     * button opens.
     */
    private ArrayList<RegularAssetsModel.ListBean> turnInBeans = new ArrayList<>();
    private String productUrl;
    private String totalYield;
    /**
     * Read from PrefsStore in initData. It decides the button's label, colours and enabled state.
     */
    private String userLimitType;

    /**
     * 加载收益列表
     */
    private void loadProfitList(int page) {
        ((OtherAssetsPresenter) getPresenter()).getMoneyProducts(productId, page + "", new ResultCallback<RegularAssetsModel>() {
            @Override
            public void onSuccess(RegularAssetsModel result) {
                // Results that arrive after the activity has started finishing are dropped.
                if (!isFinishing()) {
                    // An empty or missing page marks load-more as finished, so the footer stops
                    // asking for more. A non-empty page opens it again, which also clears a
                    // finished state left by an earlier empty page once a refresh brings data
                    // back.
                    if (result != null && result.getList() != null && result.getList().size() > 0) {
                        mRefreshLayout.setLoadmoreFinished(false);
                    } else {
                        mRefreshLayout.setLoadmoreFinished(true);
                    }
                    showProfitList(result);
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed load-more is closed as failed and the page counter steps back so the
                // same page is requested again; otherwise the refresh is closed as failed.
                if (pageIndex > 1) {
                    // Example: load-more moves pageIndex from 2 to 3, the request fails, pageIndex
                    // goes back to 2, and the next load-more asks for page 3 again.
                    pageIndex = pageIndex - 1;
                    mRefreshLayout.finishLoadmore(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * 显示收益列表
     */
    private void showProfitList(RegularAssetsModel result) {
        // On page 1 the list is replaced; a null result or list leaves it empty before the refresh
        // is closed.
        if (pageIndex == 1) {
            profitItems.clear();
            if (result != null && result.getList() != null) {
                profitItems.addAll(result.getList());
            }
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh(true);
        } else if (result != null && result.getList() != null && result.getList().size() > 0) {
            profitItems.addAll(result.getList());
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadmore(true);
        } else {
            mRefreshLayout.finishLoadmore(false);
            mRefreshLayout.setLoadmoreFinished(true);
        }

    }

    /**
     * 加载一键转入列表
     */
    private void loadTurnInList(String productId) {
        ((OtherAssetsPresenter) getPresenter()).getOnekeyList(productId, new ResultCallback<RegularAssetsModel>() {
            @Override
            public void onSuccess(RegularAssetsModel result) {
                if (!isFinishing()) {
                    // The list is cleared before it is refilled, so a reload never keeps stale
                    // entries. A null result leaves the list empty and hides the button.
                    turnInBeans.clear();
                    if (result != null && result.getList() != null) {
                        turnInBeans.addAll(result.getList());
                    }
                    // Only visibility is set here. The label, colours and enabled state come from
                    // userLimitType in initData.
                    if (turnInBeans != null && turnInBeans.size() > 0) {
                        mBtTurnIn.setVisibility(View.VISIBLE);
                    } else {
                        mBtTurnIn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 刷新页面
     */
    private void refreshAll() {
        // Reset before the requests are sent, so that showProfitList treats the coming result as
        // page 1 and replaces the list. Unlike the pull-to-refresh listener, this path also
        // reloads the turn-in list.
        pageIndex = 1;
        loadProductProfit();
        loadProfitList(pageIndex);
        loadTurnInList(productId);
    }

    private void loadProductProfit() {
        ((OtherAssetsPresenter) getPresenter()).getMoneyInfo(productId, new ResultCallback<ProductProfitModel>() {
            @Override
            public void onSuccess(ProductProfitModel result) {
                if (!isFinishing()) {
                    mTvYesterdayEarn.setText(result.getYesterday_yield());
                    mTvTotalAssets.setText(result.getTotal_money());
                    // totalYield and productUrl are kept for the cumulative-earnings tap and the
                    // question icon. They stay null until this callback succeeds.
                    totalYield = result.getTotal_yield();
                    mTvAllEarn.setText(totalYield);
                    productUrl = result.getUrl();
                    totalMoney = result.getTotal_money();
                    mTvTotalAssets.setText(totalMoney);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 初始化EmptyView
     */
    private void initEmptyView() {
        // Inflated without a parent, so no container layout params apply. This must run before
        // initRecyclerView attaches the view to the adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        MainLinearLayoutManager manager = new MainLinearLayoutManager(this);
        manager.setScrollEnabled(false);
        mRcvProfit.setLayoutManager(manager);
        // profitItems is created here, so the list callbacks depend on initRecyclerView having run
        // first.
        profitItems = new ArrayList<>();
        adapter = new OtherAssetsAdapter(R.layout.item_other_assets, profitItems);
        mRcvProfit.setAdapter(adapter);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes profitItems directly and routes to that entry's url.
                CommonUtil.routeUrl(OtherAssetsActivity.this, profitItems.get(position).getUrl());
            }
        });
    }

    /**
     * 初始化刷新加载控件
     */
    private void initRefreshLayout() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the header and page 1, but not the turn-in list.
                loadProductProfit();
                pageIndex = 1;
                loadProfitList(pageIndex);
            }
        });
        mRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request is sent. onError steps it back if that page fails.
                pageIndex = pageIndex + 1;
                loadProfitList(pageIndex);
            }
        });
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_asset;
    }

    @Override
    public Object createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        GrowingIO.getInstance().setPageName(this, "保险箱/日增息等资产界面");
        Intent intent = getIntent();
        if (intent != null) {
            productName = intent.getStringExtra("product_name");
            productId = intent.getStringExtra("product_id");
            totalMoney = intent.getStringExtra("total_money");
            if (!TextUtils.isEmpty(productName)) {
                getCommonTitleText().setText(productName);
            }
        }

        // Order matters: the empty view must exist before initRecyclerView attaches it, and
        // profitItems and the adapter must exist before refreshAll's list callback uses them.
        initRefreshLayout();
        initEmptyView();
        initRecyclerView();
        refreshAll();
        // Each completion of the callback reloads the whole screen.
        disposable = ((OtherAssetsPresenter) getPresenter()).subscribeAssetChanged(new Callback() {
            @Override
            public void onComplete() {
                refreshAll();
            }
        });
        userLimitType = PrefsStore.getString("userLimitType", "0");

        // Only "1" enables the button, with the blue-on-white style. "0", "2", any other stored
        // value and the "0" passed as the fallback all give the grey, disabled state.
        switch (userLimitType) {
            case "0":
            case "2":
            default:
                mBtTurnIn.setTextColor(getResources().getColor(R.color.color_333333));
                mBtTurnIn.setBackgroundColor(getResources().getColor(R.color.color_D9D9D9));
                mBtTurnIn.setText("已售罄");
                mBtTurnIn.setEnabled(false);
                break;
            case "1":
                mBtTurnIn.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                mBtTurnIn.setTextColor(getResources().getColor(R.color.color_0C72E3));
                mBtTurnIn.setText("一键转入年定期");
                mBtTurnIn.setEnabled(true);
                break;
        }
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(View.VISIBLE, "定期资产", "交易记录");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent before handling it.
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(JinrApp.getInstance(), ProductTradeRecordActivity.class);
                intent.putExtra("money_type", 12);
                intent.putExtra("product_name", productName + "交易记录");
                // productId must be a decimal integer string here. If it is null or any other
                // text, parseInt throws NumberFormatException when the right-hand title text is
                // tapped.
                intent.putExtra("productId", Integer.parseInt(productId));
                OtherAssetsActivity activity = OtherAssetsActivity.this;
                if (!(activity instanceof Context)) {
                    activity.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) activity, intent);
                }
            }
        });
        // The title and the header label get the product name with a suffix only when a name is
        // known. Otherwise they keep their defaults.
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
        // Disposed before super.onDestroy, so the subscription can no longer call refreshAll on a
        // destroyed activity.
        if (disposable != null)
            disposable.dispose();
        super.onDestroy();
    }

    @OnClick({R.id.bt_turn_in, R.id.tv_text, R.id.iv_question, R.id.ll_all_earn})
    public void onViewClicked(View view) {
        // Taps for which CommonUtil.isFastClick returns true are ignored for all four bound views.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_turn_in:
                Intent intent;
                // Exactly one entry goes straight to StrongboxTurnoutActivity, with the list
                // serialized under "data". Zero or several entries open MyStrongboxActivity with
                // only the product extras.
                if (turnInBeans.size() == 1) {
                    intent = new Intent(JinrApp.getInstance(), StrongboxTurnoutActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", turnInBeans);
                    intent.putExtras(bundle);
                } else {
                    intent = new Intent(JinrApp.getInstance(), MyStrongboxActivity.class);
                }
                intent.putExtra("product_name", productName);
                intent.putExtra("product_id", productId);
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
                break;
            case R.id.tv_text:
                Intent intent1 = new Intent(this, TransferActivity.class);
                if (!(this instanceof Context)) {
                    startActivity(intent1);
                } else {
                    VdsAgent.startActivity((Context) this, intent1);
                }
                break;
            case R.id.iv_question:
                // productUrl stays null until loadProductProfit succeeds.
                CommonUtil.routeUrl(this, productUrl);
                break;
            case R.id.ll_all_earn:
                Intent allIntent = new Intent(JinrApp.getInstance(), ProfitAmountActivity.class);
                allIntent.putExtra("product_name", productName + "累计收益");
                allIntent.putExtra("product_id", "" + productId);
                // The cumulative yield is passed under the total_money key, not the total money.
                allIntent.putExtra("total_money", totalYield);
                if (!(this instanceof Context)) {
                    startActivity(allIntent);
                } else {
                    VdsAgent.startActivity((Context) this, allIntent);
                }
                break;
        }
    }

    /**
     * Called by createPresenter. Each call builds a new presenter.
     */
    public OtherAssetsPresenter buildPresenter() {
        return new OtherAssetsPresenter();
    }
}
