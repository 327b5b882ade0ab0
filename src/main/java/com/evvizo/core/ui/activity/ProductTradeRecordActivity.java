/*
 * Shows one product's trade records as a paged, pull-to-refresh list, filtered by the trade type
 * picked with radio buttons. Intent extras set the money type, product id, name and type, which
 * decide which buttons are visible. The first page of type 1 is then requested. Refresh resets
 * pageIndex to 1 and load-more increments it; tradeType 999 routes requests to loadExpiredRecords,
 * while every other type goes to loadRecords through the presenter. Page 1 results replace the
 * list and later pages append; a failed load-more rolls pageIndex back, and tapping a non-expired
 * row opens its detail screen.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.model.TradeRecordModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.ProductTradeRecordAdapter;
import com.evvizo.core.ui.presenter.ProductTradeRecordPresenter;
import com.evvizo.core.util.EventTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品交易记录
 */

public class ProductTradeRecordActivity extends BaseActivity {


    @BindView(R.id.rb_turn_in)
    RadioButton mRbTurnIn;
    @BindView(R.id.rb_turn_out)
    RadioButton mRbTurnOut;
    @BindView(R.id.rb_transfer)
    RadioButton mRbTransfer;
    @BindView(R.id.rb_expire)
    RadioButton mrbExpire;
    @BindView(R.id.ll_turn_in_out)
    LinearLayout mLlTurnInOut;
    @BindView(R.id.rcv_trade_record)
    RecyclerView mRcvTradeRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private View emptyView;
    private ProductTradeRecordAdapter adapter;

    /**
     * Backs the adapter as the same instance, so callbacks mutate it in place and then call
     * notifyDataSetChanged instead of handing over a new list.
     */
    private List<TradeRecordModel.TotalListBean.ListBean> tradeRecords;

    /**
     * Last page requested: reset to 1 by refresh or a tab click, raised by load-more, and lowered
     * again only when that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Read from the intent and passed unchanged to loadTradeRecords; loadExpiredRecords does not
     * use it.
     */
    private int moneyType = 0;
    private int tradeType = 1; // 1转入 2转出 3转投 999到期
    /**
     * Besides being sent with each request, a value of 3 or 4 selects the tab layout in initData.
     */
    private int productId = 0;


    private String productName;
    private String productType;  //产品类型


    @Override
    public int getLayoutId() {
        return R.layout.activity_product_trade_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "单个产品交易记录界面");
        EventTracker.trackEvent(this, "Regularassets_Traderecord_click", "Regularassets_Traderecord_hum");
        mLlTurnInOut.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent != null) {
            moneyType = intent.getIntExtra("money_type", 0);
            productId = intent.getIntExtra("productId", 0);
            productName = intent.getStringExtra("product_name");
            productType = intent.getStringExtra("product_type");
            if (TextUtils.isEmpty(productName)) {
                productName = "交易记录";
            }

            // Hidden by default, so the expire tab shows only in the product type "6" branch
            // below.
            mrbExpire.setVisibility(View.GONE);

            // Branches are tried in order, so a productId of 3 with product type "6" gets the
            // transfer-tab layout and no expire tab; the relabelled turn-out button still requests
            // tradeType 2.
            if ("2".equals(productType)) {
                mRbTransfer.setVisibility(View.GONE);
                mRbTurnOut.setText("到期");

            } else if (productId == 4 || productId == 3) {
                mRbTransfer.setVisibility(View.VISIBLE);
                mRbTurnOut.setText("到期");
            } else if ("6".equals(productType)) {
                mrbExpire.setVisibility(View.VISIBLE);
            } else {
                mRbTransfer.setVisibility(View.GONE);
            }
        }

        initRefreshLayout();

        initEmptyView();

        initRecyclerView();

        loadRecords(tradeType, pageIndex);
    }

    /**
     * Requests expiring records by page only, without moneyType or productId, and shares the
     * paging and refresh-state handling with loadRecords.
     */
    private void loadExpiredRecords(final int page) {
        ((ProductTradeRecordPresenter) getPresenter()).loadWeekExpireRecords(page, new ResultCallback<TradeRecordModel>() {
            @Override
            public void onSuccess(TradeRecordModel result) {
                // Page 1 clears before appending so a refresh replaces rather than duplicates;
                // notifying right away lets the empty view show if nothing is added.
                if (page == 1) {
                    tradeRecords.clear();
                    mRefreshLayout.finishRefresh(true);
                    mRefreshLayout.setLoadmoreFinished(false);
                    adapter.notifyDataSetChanged();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
                // Only the first group's list is checked for content, but every group is appended;
                // an empty first group marks paging as finished.
                if (result.getTotalList() != null && result.getTotalList().size() >= 1
                        && result.getTotalList().get(0).getList() != null && result.getTotalList().get(0).getList().size() >= 1) {
                    List<TradeRecordModel.TotalListBean.ListBean> records = null;
                    for (TradeRecordModel.TotalListBean bean : result.getTotalList()) {
                        records = bean.getList();
                        tradeRecords.addAll(records);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            }

            @Override
            public void onError(Exception e) {
                if (page == 1) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mRefreshLayout.finishLoadmore();
                    // Rolls back only if no newer request moved pageIndex: a failed page 3 with
                    // pageIndex still 3 sets it to 2 so the next load-more asks for 3 again, while
                    // a tab click in between (pageIndex 1) leaves it alone.
                    if (pageIndex == page) {
                        pageIndex--;
                    }
                }
            }
        });
    }


    /**
     * The tradeType parameter shadows the field; callers pass the field's current value.
     */
    private void loadRecords(int tradeType, final int page) {
        ((ProductTradeRecordPresenter) getPresenter()).loadTradeRecords(moneyType, tradeType, productId, page, new ResultCallback<TradeRecordModel>() {
            @Override
            public void onSuccess(TradeRecordModel result) {
                if (page == 1) {
                    tradeRecords.clear();
                    mRefreshLayout.finishRefresh(true);
                    mRefreshLayout.setLoadmoreFinished(false);
                    adapter.notifyDataSetChanged();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
                // Unlike the expired path, only the outer list is checked, so groups with empty
                // lists append nothing but leave load-more enabled.
                if (result.getTotalList() != null && result.getTotalList().size() >= 1) {
                    List<TradeRecordModel.TotalListBean.ListBean> records = null;
                    for (TradeRecordModel.TotalListBean bean : result.getTotalList()) {
                        records = bean.getList();
                        tradeRecords.addAll(records);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            }

            @Override
            public void onError(Exception e) {
                if (page == 1) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mRefreshLayout.finishLoadmore();
                    if (pageIndex == page) {
                        pageIndex--;
                    }
                }
            }
        });
    }

    private void initEmptyView() {
        // Inflated with no parent; the adapter shows it whenever tradeRecords is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRcvTradeRecord.setLayoutManager(manager);
        tradeRecords = new ArrayList<>();
        // The adapter keeps this list, which is why the load callbacks never reassign
        // tradeRecords.
        adapter = new ProductTradeRecordAdapter(R.layout.item_product_trade_record, tradeRecords);
        mRcvTradeRecord.setAdapter(adapter);

        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 已到期的记录没有详情页
                if (!TextUtils.equals("已到期", tradeRecords.get(position).getOrder_status())) {
                    Intent intent = new Intent(ProductTradeRecordActivity.this, TradeRecordDetailActivity.class);
                    intent.putExtra("order_id", tradeRecords.get(position).getOrderid());
                    startActivity(intent);
                }


            }
        });
    }

    private void initRefreshLayout() {
        // Refresh and load-more both pick the endpoint from the current tradeType field, so they
        // stay on the tab last chosen.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                if (tradeType != 999) {
                    loadRecords(tradeType, pageIndex);
                } else {
                    loadExpiredRecords(pageIndex);
                }
            }
        });

        mRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));

        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; onError undoes it if this page fails.
                pageIndex++;
                if (tradeType != 999) {
                    loadRecords(tradeType, pageIndex);
                } else {
                    loadExpiredRecords(pageIndex);
                }
            }
        });

        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        // Sets how long the footer keeps its finished state before resetting.
        classicsFooter.setFinishDuration(200);
        mRefreshLayout.setRefreshFooter(classicsFooter);
    }


    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public ProductTradeRecordPresenter newPresenter() {
        return new ProductTradeRecordPresenter();
    }


    @Override
    public void initTitle(View rootView) {
        // productName has been defaulted in initData when the extra was empty.
        setCommonTitle(0, productName, "");
    }


    @OnClick({R.id.rb_turn_in, R.id.rb_turn_out, R.id.rb_transfer, R.id.rb_expire})
    public void onViewClicked(View view) {
        pageIndex = 1;
        switch (view.getId()) {
            case R.id.rb_turn_in:
                tradeType = 1;
                loadRecords(tradeType, pageIndex);
                break;
            case R.id.rb_transfer:
                tradeType = 3;
                loadRecords(tradeType, pageIndex);
                break;
            case R.id.rb_turn_out:
                tradeType = 2;
                loadRecords(tradeType, pageIndex);
                break;
            case R.id.rb_expire:
                tradeType = 999;
                loadExpiredRecords(pageIndex);
                break;
            default:
                break;
        }
    }

}
