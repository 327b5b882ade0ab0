/*
 * Shows profit figures in one of two modes chosen by the product_name extra. When the name equals
 * the all_profit or yesterday_profit string, it loads the user's assets once into assetList
 * through ProfitAdapter, with pull-to-refresh disabled. Any other name pages profit detail for
 * product_id into profitList through TotalProfitDetailAdapter, with refresh and load-more.
 * initData reads the extras, then builds the refresh layout, header, empty view and RecyclerView
 * in that order, because the header and empty view must exist before the adapter attaches them.
 * pageIndex is shared between the load-more listener and the detail callbacks. A fixed ad icon can
 * be toggled open or closed.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.GestureImageView;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.MainLinearLayoutManager;
import com.evvizo.core.model.TotalProfitDetailModel;
import com.evvizo.core.model.UserAssetsModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.ProfitAdapter;
import com.evvizo.core.ui.adapter.TotalProfitDetailAdapter;
import com.evvizo.core.ui.presenter.ProfitAmountPresenter;
import com.evvizo.core.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the list and adapter of the chosen mode are created; the other pair stays null for the
 * activity's lifetime.
 */
public class ProfitAmountActivity extends BaseActivity<ProfitAmountPresenter> {
    @BindView(R.id.rcv_profit)
    RecyclerView mRcvProfit;
    @BindView(R.id.iv_lovely)
    public ImageView mIvLovely;
    @BindView(R.id.tv_lovely_text)
    public TextView mTvLovelyText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_move_ad)
    GestureImageView mIvMoveAd;


    private View headerView;//define a headerView
    private TextView describeText;
    private TextView profitText;
    private View emptyView;
    private ArrayList<UserAssetsModel.ListBean> assetList;//define asset list(include all asset)
    private ProfitAdapter assetAdapter;
    private ArrayList<TotalProfitDetailModel.ListBean> profitList;
    private String productName;//产品名称 or title
    private String productId;
    private TotalProfitDetailAdapter detailAdapter;
    private String totalMoney;
    /**
     * Last detail page requested; load-more raises it before the request, and a failed request
     * rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Flipped on each iv_lovely tap to choose between the open and closed ad image.
     */
    private boolean loveOpened;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this,"收益界面");
        Intent intent = getIntent();
        // If an extra is missing, its field stays null; a null productName matches neither mode
        // string, so the activity falls into detail mode.
        if (intent != null) {
            productName = intent.getStringExtra("product_name");
            productId = intent.getStringExtra("product_id");
            totalMoney = intent.getStringExtra("total_money");
        }
        //初始化recyclerView刷新控件
        initRefreshLayout();
        //头布局
        initHeaderView();
        //空布局
        initNoDataView();
        //初始化控件
        initRecyclerView();
        // Mode test repeated in initRecyclerView, initRefreshLayout and the refresh listener; all
        // four must agree or the loader would touch a null list.
        if (TextUtils.equals(getResources().getString(R.string.all_profit), productName) ||
                TextUtils.equals(getResources().getString(R.string.yesterday_profit), productName)) {
            loadUserAssets();
        } else {
            loadProfitDetail(pageIndex);
        }
        // Only the yesterday_profit mode also asks the presenter to load its fixed ad banner.
        if(TextUtils.equals(getResources().getString(R.string.yesterday_profit), productName)){
            getPresenter().loadFixedAd();
        }
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initTitle(View title) {
        // "昨日收益" is only a fallback title; any non-empty productName replaces it.
        setCommonTitle(0, "昨日收益", "");
        getCommonRightText().setVisibility(View.GONE);
        if(!TextUtils.isEmpty(productName)){
            getCommonTitleText().setText(productName);
        }
    }

    /**
     * page is captured by the callback, so each response knows which page it answers even if
     * pageIndex has moved on.
     */
    private void loadProfitDetail(final int page) {
        getPresenter().loadProfitDetail(productId, page, new ResultCallback<TotalProfitDetailModel>() {
            @Override
            public void onSuccess(final TotalProfitDetailModel model) {
                // Skips UI work if the response arrives after the activity has started finishing.
                if (!isFinishing()) {
                    //仅在第一页且产品id为"9"时显示可拖拽广告
                    if (model != null && page == 1 && !TextUtils.isEmpty(productId) && "9".equals(productId)) {
                        final TotalProfitDetailModel.AdBean ad = model.getAd();
                        // With an image but an empty url, the ad is shown but gets no click
                        // listener.
                        if (ad != null && !TextUtils.isEmpty(ad.getPhoto_iphonex())) {
                            mIvMoveAd.setVisibility(View.VISIBLE);
                            CommonUtil.loadImage(ad.getPhoto_iphonex(), mIvMoveAd);
                            if (!TextUtils.isEmpty(ad.getUrl())) {
                                mIvMoveAd.setClickable(true);
                                mIvMoveAd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A tap that ends a drag of the movable ad does not
                                        // navigate.
                                        if (!mIvMoveAd.isDragging()) {
                                            CommonUtil.routeUrl(ProfitAmountActivity.this, ad.getUrl());
                                        }
                                    }
                                });
                            }
                        } else {
                            mIvMoveAd.setVisibility(View.GONE);
                        }


                    }
                    // Page 1 clears the list and resets pageIndex and the no-more state, so a
                    // pull-to-refresh replaces the data; later pages append. For example, a
                    // load-more for page 3 that returns 5 items adds them after the existing rows.
                    if (model != null && model.getList() != null && model.getList().size() > 0) {
                        if (page == 1) {
                            pageIndex = 1;
                            //设置是否加载更多：true，设置底部是上拉加载更多的布局
                            mRefreshLayout.setLoadmoreFinished(false);
                            profitList.clear();
                        }
                        profitList.addAll(model.getList());
                        detailAdapter.notifyDataSetChanged();
                    } else {
                        //无更多数据了 true，设置底部显示没有更多数据的布局
                        mRefreshLayout.setLoadmoreFinished(true);
                        // An empty first page also disables pull-to-refresh, so the empty view
                        // stays without a refresh header.
                        if (page == 1) {
                            //设置是否可以下拉刷新：false 隐藏头布局
                            mRefreshLayout.setEnableRefresh(false);
                        }
                    }
                    //关闭刷新
                    mRefreshLayout.finishRefresh(true);
                    //关闭加载更多
                    mRefreshLayout.finishLoadmore(true);
                }
            }

            @Override
            public void onError(Exception e) {
                // Rolls back only when the failed page is the latest one requested and not the
                // first. For example, pageIndex 3 with page 3 failing becomes 2, so the next
                // load-more asks for page 3 again.
                if (page > 1 && page == pageIndex) {
                    pageIndex = page - 1;
                }
                //关闭加载更多:false
                mRefreshLayout.finishLoadmore(false);
                //关闭刷新:false
                mRefreshLayout.finishRefresh(false);
            }
        });
    }

    private void initNoDataView() {
        // Inflated without a parent, so the adapter can own it as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
        TextView tvNoData = emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText(getResources().getString(R.string.no_profit_record));
    }

    /**
     * The activity keeps a single MainLinearLayoutManager with scrolling disabled, whichever
     * adapter the mode selects.
     */
    private void initRecyclerView() {
        MainLinearLayoutManager layoutManager = new MainLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        mRcvProfit.setLayoutManager(layoutManager);
        if (TextUtils.equals(getResources().getString(R.string.all_profit), productName) ||
                TextUtils.equals(getResources().getString(R.string.yesterday_profit), productName)) {
            assetList = new ArrayList<>();
            assetAdapter = new ProfitAdapter(R.layout.item_profit, assetList, productName);
            mRcvProfit.setAdapter(assetAdapter);
            assetAdapter.addHeaderView(headerView);
            // Keeps the header visible alongside the empty view when the list has no items.
            assetAdapter.setHeaderAndEmpty(true);
            assetAdapter.setEmptyView(emptyView);
        } else {
            profitList = new ArrayList<>();
            detailAdapter = new TotalProfitDetailAdapter(R.layout.item_profit, profitList);
            mRcvProfit.setAdapter(detailAdapter);
            detailAdapter.addHeaderView(headerView);
            detailAdapter.setHeaderAndEmpty(true);
            detailAdapter.setEmptyView(emptyView);
        }
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_profit, null);
        describeText = headerView.findViewById(R.id.tv_describe);
        profitText = headerView.findViewById(R.id.tv_profit);
        // The header shows the total from the extras at first; in asset mode, a successful load
        // replaces it with the server total.
        describeText.setText(productName + "(元)");
        if (!TextUtils.isEmpty(totalMoney)) {
            profitText.setText(totalMoney);
        }
    }

    /**
     * Runs before initRecyclerView, which is fine because its listeners only read the lists when a
     * gesture fires later.
     */
    private void initRefreshLayout() {
        //设置刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (
                        TextUtils.equals(getResources().getString(R.string.all_profit), productName) ||
                                TextUtils.equals(getResources().getString(R.string.yesterday_profit), productName)) {
                    loadUserAssets();
                } else {
                    // Refresh in detail mode always restarts at page 1; the success callback then
                    // resets pageIndex and clears old rows.
                    loadProfitDetail(1);
                }
            }
        });
        //设置加载更多监听
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // A null profitList means asset mode, which has no paging, so the footer is closed
                // at once.
                if (profitList == null) {
                    refreshLayout.finishLoadmore(true);
                    return;
                }
                // Incremented before the request; onError undoes it if that request fails.
                pageIndex++;
                loadProfitDetail(pageIndex);
            }
        });
        mRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        if (TextUtils.equals(getResources().getString(R.string.all_profit), productName) ||
                TextUtils.equals(getResources().getString(R.string.yesterday_profit), productName)) {
            // Asset mode loads only once on open, so the pull-to-refresh gesture is turned off.
            mRefreshLayout.setEnableRefresh(false);
        }

    }

    private void loadUserAssets() {
        // Loads only for a logged-in user; otherwise the refresh state is closed as failed and
        // assetList is emptied.
        if (CommonUtil.isLoggedIn()) {
            getPresenter().loadIncome(productName, new ResultCallback<UserAssetsModel>() {
                @Override
                public void onSuccess(UserAssetsModel model) {
                    if (!isFinishing()) {
                        // A non-empty result replaces the whole list and the header total. An
                        // empty result keeps the previous rows and only marks the footer as having
                        // no more data.
                        if (model != null && model.getList() != null && model.getList().size() > 0) {
                            assetList.clear();
                            assetList.addAll(model.getList());
                            profitText.setText(model.getTotal_money());
                            assetAdapter.notifyDataSetChanged();
                            // Only all_profit rows are clickable, and the listener is set again on
                            // each successful load.
                            if (getResources().getString(R.string.all_profit).equals(productName)) {
                                assetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        List list = adapter.getData();
                                        Intent intent = new Intent(JinrApp.getInstance(), ProfitAmountActivity.class);
                                        // Opens this same activity in detail mode. For example, a
                                        // row with product_name "X", productid 9 and total_money
                                        // "12.30" starts it with title "X累计收益", id "9" and total
                                        // "12.30"; id "9" also makes the movable ad eligible on
                                        // page 1.
                                        intent.putExtra("product_name", ((UserAssetsModel.ListBean) list.get(position)).getProduct_name() + "累计收益");
                                        intent.putExtra("product_id", ((UserAssetsModel.ListBean) list.get(position)).getProductid() + "");
                                        intent.putExtra("total_money", ((UserAssetsModel.ListBean) list.get(position)).getTotal_money());
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            //无更多数据了 true，设置底部显示没有更多数据的布局
                            mRefreshLayout.setLoadmoreFinished(true);
                        }
                        //关闭刷新
                        mRefreshLayout.finishRefresh(true);
                    }
                }

                @Override
                public void onError(Exception e) {
                    //关闭刷新:false
                    mRefreshLayout.finishRefresh(false);

                }
            });
        } else {
            // Not logged in: the refresh state is closed as failed and the asset list is emptied.
            mRefreshLayout.finishRefresh(false);
            assetList.clear();
        }
    }

    /**
     * Both ids are also wired to this method through the binding class, which adds its own
     * debounce.
     */
    @OnClick({R.id.iv_lovely, R.id.tv_lovely_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lovely:
                loveOpened = !loveOpened;
                if (loveOpened) {
                    mTvLovelyText.setVisibility(View.VISIBLE);
                    // The placeholder mipmap shows until Glide has loaded the presenter's open or
                    // close image URL.
                    Glide.with(this).load(getPresenter().adFixed.getOpen_image()).placeholder(R.mipmap.icon_lovely_open).into(mIvLovely);
                } else {
                    mTvLovelyText.setVisibility(View.GONE);
                    Glide.with(this).load(getPresenter().adFixed.getClose_image()).placeholder(R.mipmap.icon_lovely_close).into(mIvLovely);
                }
                break;
            case R.id.tv_lovely_text:
                // isFastClick adds a second guard on top of the binding's debounce before routing
                // to the ad URL.
                if (!CommonUtil.isFastClick()) {
                    if (!TextUtils.isEmpty(getPresenter().adFixed.getUrl()))
                        CommonUtil.routeUrl(this, getPresenter().adFixed.getUrl());
                }
                break;
        }
    }

    /**
     * Called by createPresenter, so each activity instance gets its own ProfitAmountPresenter.
     */
    public ProfitAmountPresenter newPresenter() {
        return new ProfitAmountPresenter();
    }

}
