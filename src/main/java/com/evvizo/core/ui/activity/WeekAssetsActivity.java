/*
 * Shows a user's holdings in one weekly fixed-term product: a header with balances and profits, a
 * paged list of holdings, turn-in and turn-out actions, and dialogs for one-key turn-in and
 * product details. initData reads the product from the launching intent, builds the views, then
 * calls refreshData, which sends three presenter requests: profit, the first page of holdings, and
 * the limit. Their callbacks write shared fields such as turnInStatus, limitIsOpen and
 * turnInModel. The profit and limit callbacks both call updateTurnInButtons, so the button state
 * is rebuilt whichever reply comes last. Pull-to-refresh and the presenter's asset-changed
 * notification rerun refreshData; load-more requests later pages.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.GestureImageView;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.customize.MyWeekLayout;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.Callback;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.MainLinearLayoutManager;
import com.evvizo.core.model.LimitInfoModel;
import com.evvizo.core.model.ProductProfitModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.model.WeekOnKeyTurnInModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.WeekAssetsAdapter;
import com.evvizo.core.ui.adapter.WeekOneKeyTurnInDialogAdapter;
import com.evvizo.core.ui.presenter.WeekAssetsPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 周期限资产详情
 */
public class WeekAssetsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views bound from the activity layout by ButterKnife. mRlTurnIn is the clickable turn-in area
     * handled in onViewClicked, and mBtTurnIn is the label inside it.
     */
    @BindView(R.id.rcv_profit)          RecyclerView            mRcvProfit;
    @BindView(R.id.iv_move_ad)          GestureImageView        mIvMoveAd;
    @BindView(R.id.bt_turn_in)          Button                  mBtTurnIn;
    @BindView(R.id.bt_turn_out)         Button                  mBtTurnOut;
    @BindView(R.id.refreshLayout)       SmartRefreshLayout      mRefreshLayout;
    @BindView(R.id.ll_in_out)           LinearLayout            mLlInOut;
    @BindView(R.id.tv_first)            TextView                mTvFirst;
    @BindView(R.id.rl_turn_in)          RelativeLayout          mRlTurnIn;


    /**
     * The adapter shows assetsList under headerView, whose child views are looked up in
     * initHeaderView.
     */
    private WeekAssetsAdapter assetsAdapter;
    private View headerView;
    private View noDataView;
    private TextView tvAccount;
    private TextView tvYesterdayProfit;
    private TextView tvAllProfit;
    private RelativeLayout rlAllProfit;
    private TextView tvUnlockAmount;
    private ImageView ivQuestion;
    private TextView tvLockAmount;
    private Button btOneKey;
    private MyWeekLayout myWeekLayout;
    private RelativeLayout noDataLayout;

    /**
     * One list instance is shared with the adapter. showRegularAssets clears it or appends to it
     * in place and then calls notifyDataSetChanged, so the adapter keeps the same list.
     */
    private List<RegularAssetsModel.ListBean> assetsList;
    private BaseNiceDialog detailDialog;
    private String productName;
    private String productId;
    /**
     * Amounts are kept as the server's strings and parsed with CommonUtil.stringToFloat only when
     * they are compared.
     */
    private String unlockPrincipal;
    private String lockPrincipal;
    /**
     * Page of the holdings list, starting at 1. showRegularAssets reads this field, not the page
     * that was requested, to choose between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Set only from the intent extra, never from the profit reply. updateTurnInButtons compares it
     * with zero to decide whether turn-out is offered.
     */
    private String totalMoney;
    /**
     * turnInStatus and detail come from the profit reply; limitContent and limitIsOpen come from
     * the limit reply. Each stays null until its reply arrives.
     */
    private String turnInStatus;
    private String detail;
    private String limitContent;
    private String limitIsOpen;
    private String helpUrl;
    /**
     * Subscription to asset-changed notifications, disposed in onDestroy.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Stays null until quickTurnInWeek succeeds. The one-key click handler does nothing while it
     * is null.
     */
    private WeekOnKeyTurnInModel turnInModel;
    private BaseNiceDialog oneKeyDialog;
    private BaseNiceDialog reasonDialog;
    /**
     * Position in turnInModel's list that the one-key confirm button acts on.
     */
    private int selectedIndex;
    private TextView tvOneKeyTurnIn;
    private String totalYield;

    /**
     * Pull-to-refresh reloads all three sources; load-more requests only the next holdings page.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        mRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the request is sent and is lowered again if the
                // request fails. refreshData sets it back to 1.
                pageIndex++;
                loadRegularAssets(pageIndex);
            }
        });
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    /**
     * Fills the header from the profit reply, stores the status fields, then rebuilds the buttons
     * and starts the one-key request. Errors are ignored, so the header keeps its previous values.
     */
    private void loadProductProfit() {
        ((WeekAssetsPresenter) getPresenter()).getMoneyInfo(productId, new ResultCallback<ProductProfitModel>() {

            @Override
            public void onSuccess(ProductProfitModel productProfitModel) {
                tvYesterdayProfit.setText(productProfitModel.getYesterday_yield());
                tvAccount.setText(productProfitModel.getTotal_money());

                totalYield = productProfitModel.getTotal_yield();
                tvAllProfit.setText(totalYield);
                unlockPrincipal = productProfitModel.getUnlock_principal();
                tvUnlockAmount.setText(unlockPrincipal);
                lockPrincipal = productProfitModel.getLock_principal();
                tvLockAmount.setText(lockPrincipal);
                turnInStatus = productProfitModel.getStatus();
                detail = productProfitModel.getDetail();
                helpUrl = productProfitModel.getUrl();

                //更改按钮状态
                updateTurnInButtons();

                // The one-key link needs at least 100 unlocked. For example, "150" shows it and
                // "99.5" hides it.
                if (CommonUtil.stringToFloat(unlockPrincipal) >= 100) {
                    tvOneKeyTurnIn.setVisibility(View.VISIBLE);
                } else {
                    tvOneKeyTurnIn.setVisibility(View.GONE);
                }

                // Requested after every successful profit load, so each refresh also renews
                // turnInModel.
                loadOneKeyTurnIn();

                // The ad image is shown only when it has a photo. A click handler is set only when
                // the ad also has a URL.
                final ProductProfitModel.AdBean ad = productProfitModel.getAd();
                if (ad != null && !TextUtils.isEmpty(ad.getPhoto_iphonex())) {
                    mIvMoveAd.setVisibility(View.VISIBLE);
                    CommonUtil.loadImage(ad.getPhoto_iphonex(), mIvMoveAd);
                    if (!TextUtils.isEmpty(ad.getUrl())) {
                        mIvMoveAd.setClickable(true);
                        mIvMoveAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // a drag of the ad image is not a click
                                if (!mIvMoveAd.isDragging()) {
                                    CommonUtil.routeUrl(WeekAssetsActivity.this, ad.getUrl());
                                }
                            }
                        });
                    }
                } else {
                    mIvMoveAd.setVisibility(View.GONE);
                }
                // Strictly greater than 1: a total of "1" hides the continue-profit text and
                // "1.01" shows it.
                if (CommonUtil.stringToFloat(productProfitModel.getTotal_money()) > 1) {
                    tvWeekContinueProfit.setVisibility(View.VISIBLE);
                } else {
                    tvWeekContinueProfit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Stores the one-key turn-in options for onClick and the one-key dialog. Errors leave the
     * previous model in place.
     */
    private void loadOneKeyTurnIn() {
        ((WeekAssetsPresenter) getPresenter()).quickTurnInWeek(new ResultCallback<WeekOnKeyTurnInModel>() {

            @Override
            public void onSuccess(WeekOnKeyTurnInModel weekOnKeyTurnInModel) {
                // A reply that arrives while the activity is finishing is dropped.
                if (isFinishing()) {
                    return;
                }
                turnInModel = weekOnKeyTurnInModel;
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Builds the one-key dialog but does not show it; onClick builds it once and shows it. The
     * convert listener reads turnInModel and selectedIndex from the fields when it runs, not when
     * the dialog object is built.
     */
    private void showOneKeyTurnInDialog() {
        oneKeyDialog = NiceDialog.init().setLayoutId(R.layout.dialog_one_key_turn_in).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.iv_close_one_key_turn_in, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                holder.setOnClickListener(R.id.sbt_one_key_turn_in, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button opens BalanceOneKeyTurnInActivity for the entry at
                        // selectedIndex, passing that entry's product name, id and allowed amount.
                        dialog.dismiss();
                        WeekOnKeyTurnInModel.ListBean listBean = turnInModel.getList().get(selectedIndex);
                        Intent intent = BalanceOneKeyTurnInActivity.createIntent(listBean.getProduct_name(), listBean.getProduct_id(), listBean.getAllow_invest_money(), "8", "12", "9");
                        startActivity(intent);
                    }
                });

                TextView tvAmount = (TextView) holder.getView(R.id.tv_amount_one_key_turn_in);
                final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rcv_one_key_turn_in);
                recyclerView.setLayoutManager(new LinearLayoutManager(WeekAssetsActivity.this));
                // Without a model or list, the dialog keeps its close and confirm listeners but
                // gets no adapter or amount text.
                if (turnInModel == null || turnInModel.getList() == null) {
                    return;
                }
                final List<WeekOnKeyTurnInModel.ListBean> list = turnInModel.getList();
                final WeekOneKeyTurnInDialogAdapter adapter = new WeekOneKeyTurnInDialogAdapter(list);
                recyclerView.setAdapter(adapter);
                tvAmount.setText("可转金额" + turnInModel.getUnlock_money() + "元");

                // If several entries are flagged with 1, the last one wins. If none is flagged,
                // selectedIndex is 0.
                selectedIndex = 0;
                // For example, flags ["0","1","0"] give selectedIndex 1.
                for (int i = 0; i < turnInModel.getList().size(); i++) {
                    if (CommonUtil.stringToInt(turnInModel.getList().get(i).getIs_select()) == 1) {
                        selectedIndex = i;
                    }
                }

                // Only a tap on an item's rl_item row moves the check mark and the selected index;
                // other child views are ignored.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        Logger.e("BaseActivity", "MyAssetsActivity.onItemChildClick：点击了...");
                        if (view.getId() == R.id.rl_item) {
                            adapter.updateCheckedItem(recyclerView, position, list);
                            selectedIndex = position;
                        }
                    }
                });

            }
        }).setOutCancel(false).setShowBottom(true);
    }

    /**
     * 更改按钮状态
     */
    private void updateTurnInButtons() {
        // Rebuilds the turn-in area from the profit status and the limit state. The limit block
        // runs last, so a closed limit overrides the text, colour and enabled state set by the
        // status block.
        if (isFinishing()) {
            return;
        }
        // Status "1" shows the detail text and hides turn-out. Any other status depends on
        // totalMoney: "0" hides turn-out and uses the 立即转入 label, while "50" shows and enables
        // turn-out.
        if (!TextUtils.isEmpty(turnInStatus)) {
            mRlTurnIn.setEnabled(true);
            mBtTurnIn.setTextSize(20);
            mBtTurnIn.setTextColor(getResources().getColor(R.color.color_0C72E3));
            if ("1".equals(turnInStatus)) {
                mTvFirst.setVisibility(View.VISIBLE);
                mTvFirst.setText(detail);
                mBtTurnOut.setVisibility(View.GONE);
                mBtTurnIn.setText("立即转入");
            } else {
                mTvFirst.setVisibility(View.GONE);
                mBtTurnIn.setText("转入");
                mBtTurnIn.setVisibility(View.VISIBLE);
                if (CommonUtil.stringToFloat(totalMoney) <= 0) {
                    mBtTurnOut.setVisibility(View.GONE);
                    mBtTurnIn.setText("立即转入");
                } else {
                    mBtTurnOut.setVisibility(View.VISIBLE);
                    mBtTurnOut.setEnabled(true);
                }
            }
        }
        // The in/out bar appears only after both replies have set their fields, and nothing here
        // hides it again.
        if (limitIsOpen != null && turnInStatus != null) {
            mLlInOut.setVisibility(View.VISIBLE);
        }
        //限额状态
        if (!TextUtils.isEmpty(limitIsOpen)) {
            // When the limit is "0", the turn-in label becomes limitContent, shown greyed and
            // smaller, and the area stops taking taps. A later call with a non-empty status and an
            // open limit enables it again.
            if ("0".equals(limitIsOpen)) {
                mTvFirst.setVisibility(View.GONE);
                mBtTurnIn.setText(limitContent);
                mBtTurnIn.setTextSize(18);
                mBtTurnIn.setTextColor(getResources().getColor(R.color.color_666666));
                mRlTurnIn.setEnabled(false);
            }
        }
    }

    /**
     * Requests one holdings page. The final parameter keeps the requested page so that onError can
     * tell whether the field has moved since the request was sent.
     */
    private void loadRegularAssets(final int pageIndex) {
        ((WeekAssetsPresenter) getPresenter()).getRegularAssets(productId, pageIndex + "", new ResultCallback<RegularAssetsModel>() {
            @Override
            public void onSuccess(RegularAssetsModel regularAssetsModel) {
                // Load-more is stopped whenever a reply has no items, before showRegularAssets
                // handles it.
                if (regularAssetsModel != null && regularAssetsModel.getList() != null && regularAssetsModel.getList().size() > 0) {
                    mRefreshLayout.setLoadmoreFinished(false);
                } else {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
                if (regularAssetsModel != null) {
                    showRegularAssets(regularAssetsModel);
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure both loading states are finished and a failed later page is asked
                // for again.
                if (pageIndex > 1 && WeekAssetsActivity.this.pageIndex == pageIndex) {
                    WeekAssetsActivity.this.pageIndex--;
                }
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * With page 1, the reply replaces the list and ends the refresh. An empty first page shows the
     * week-cycle placeholder from weekData, if present. With later pages, items are appended; an
     * empty later page ends load-more for good.
     */
    private void showRegularAssets(RegularAssetsModel regularAssetsModel) {
        if (pageIndex == 1) {
            assetsList.clear();
            if (regularAssetsModel.getList() != null) {
                assetsList.addAll(regularAssetsModel.getList());
            }
            assetsAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh(true);
            if (regularAssetsModel != null && regularAssetsModel.getList() != null && regularAssetsModel.getList().size() > 0) {
                noDataLayout.setVisibility(View.GONE);
            } else {
                RegularAssetsModel.WeekDataBean weekData = regularAssetsModel.getWeekData();
                if (weekData != null) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    myWeekLayout.setData(weekData.getStart_time(), weekData.getMid_time(), weekData.getEnd_time());
                }
            }
        } else {
            if (regularAssetsModel != null && regularAssetsModel.getList() != null && regularAssetsModel.getList().size() > 0) {
                assetsList.addAll(regularAssetsModel.getList());
                assetsAdapter.notifyDataSetChanged();
                mRefreshLayout.finishLoadmore();
            } else {
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    /**
     * The page is reset before the requests are sent, so the holdings reply is treated as a first
     * page.
     */
    private void refreshData() {
        pageIndex = 1;
        loadProductProfit();
        loadRegularAssets(pageIndex);
        loadLimitInfo();
    }

    /**
     * Inflated without a parent; it becomes the adapter's empty view in initRecyclerView.
     */
    private void initEmptyView() {
        noDataView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
    }

    /**
     * Needs headerView and noDataView to exist already, which initData ensures by calling
     * initHeaderView and initEmptyView first. Scrolling is turned off on the layout manager, and
     * the view cannot take focus.
     */
    private void initRecyclerView() {
        MainLinearLayoutManager mainLinearLayoutManager = new MainLinearLayoutManager(this);
        mainLinearLayoutManager.setScrollEnabled(false);
        mRcvProfit.setFocusable(false);
        mRcvProfit.setLayoutManager(mainLinearLayoutManager);
        assetsList = new ArrayList<>();
        assetsAdapter = new WeekAssetsAdapter(R.layout.item_week_assets, assetsList);
        mRcvProfit.setAdapter(assetsAdapter);

        assetsAdapter.addHeaderView(headerView);
        // Keeps the header visible while the empty view is shown, since BaseQuickAdapter otherwise
        // shows only the empty view.
        assetsAdapter.setHeaderAndEmpty(true);
        assetsAdapter.setEmptyView(noDataView);
    }

    /**
     * Finds the header's child views used by the reply callbacks, so it must run before
     * refreshData. The one-key text is drawn underlined with anti-aliasing. Five header views send
     * their clicks to this activity's onClick.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_week_assets, null);
        tvAccount = (TextView) headerView.findViewById(R.id.tv_account);
        tvYesterdayProfit = (TextView) headerView.findViewById(R.id.tv_yesterday_profit);
        tvAllProfit = (TextView) headerView.findViewById(R.id.tv_all_profit);
        rlAllProfit = (RelativeLayout) headerView.findViewById(R.id.rl_all_profit);
        tvUnlockAmount = (TextView) headerView.findViewById(R.id.tv_unlock_amount);
        tvLockAmount = (TextView) headerView.findViewById(R.id.tv_lock_amount);
        tvDetails = (TextView) headerView.findViewById(R.id.tv_details);
        btOneKey = (Button) headerView.findViewById(R.id.bt_oneKey);
        myWeekLayout = (MyWeekLayout) headerView.findViewById(R.id.myWeekLayout);
        noDataLayout = (RelativeLayout) headerView.findViewById(R.id.rl_noData);
        ivQuestion = (ImageView) headerView.findViewById(R.id.iv_question);
        tvOneKeyTurnIn = (TextView) headerView.findViewById(R.id.tv_one_key_turn_in);
        tvOneKeyTurnIn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOneKeyTurnIn.getPaint().setAntiAlias(true);
        tvWeekContinueProfit = (TextView) headerView.findViewById(R.id.tv_week_continue_profit);

        btOneKey.setOnClickListener(this);
        tvDetails.setOnClickListener(this);
        rlAllProfit.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        tvOneKeyTurnIn.setOnClickListener(this);
    }

    /**
     * Read from the intent in initData and passed on to the trade record and turn-in screens.
     */
    private String productType;
    private TextView tvDetails;
    private TextView tvWeekContinueProfit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_week_assets;
    }

    /**
     * Order matters: the header, the empty view and the list are built before refreshData starts
     * requests whose callbacks write into them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            productName = intent.getStringExtra("product_name");
            productId = intent.getStringExtra("product_id");
            totalMoney = intent.getStringExtra("total_money");
            productType = intent.getStringExtra("product_type");
        }
        initRefreshLayout();
        initHeaderView();
        initEmptyView();
        initRecyclerView();
        showDetailDialog();
        refreshData();

        // Each asset-changed notification reloads the whole screen, including resetting the list
        // to page 1.
        disposable = ((WeekAssetsPresenter) getPresenter()).subscribeAssetChanged(new Callback() {

            @Override
            public void onComplete() {
                refreshData();
            }
        });
    }

    /**
     * The right title text opens the trade record screen. productId goes through Integer.parseInt,
     * so it must be a decimal integer string. The title is replaced only when a product name was
     * passed.
     */
    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "周定期资产", "交易记录");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JinrApp.getInstance(), ProductTradeRecordActivity.class);
                intent.putExtra("money_type", 12);
                intent.putExtra("product_name", productName + "交易记录");
                intent.putExtra("productId", Integer.parseInt(productId));
                intent.putExtra("product_type", productType);
                startActivity(intent);
            }
        });
        if (!TextUtils.isEmpty(productName)) {
            getCommonTitleText().setText(productName + "资产");
        }
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * Handles the header views registered in initHeaderView. The click is first passed to the
     * GrowingIO VdsAgent, and clicks that CommonUtil.isFastClick reports as too quick are ignored.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (!CommonUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_details:
                    // detailDialog is normally built in initData; the else branch builds it if it
                    // is still null.
                    if (this.detailDialog != null) {
                        detailDialog.show();
                    } else {
                        showDetailDialog();
                        detailDialog.show();
                    }
                    break;
                case R.id.rl_all_profit:
                    Intent intent = new Intent(JinrApp.getInstance(), ProfitAmountActivity.class);
                    intent.putExtra("product_name", productName + "累计收益");
                    intent.putExtra("product_id", "" + productId);
                    intent.putExtra("total_money", totalYield);
                    startActivity(intent);
                    break;
                case R.id.iv_question:
                    CommonUtil.routeUrl(this, helpUrl);
                    break;
                // is_has_can chooses between the one-key dialog and the reason dialog. Each dialog
                // is built on the first click and then reused.
                case R.id.tv_one_key_turn_in:
                    if (turnInModel == null) {
                        return;
                    }
                    if (turnInModel.isIs_has_can()) {
                        if (oneKeyDialog == null) {
                            showOneKeyTurnInDialog();
                        }
                        oneKeyDialog.show();
                    } else {
                        if (reasonDialog == null) {
                            showReasonDialog();
                        }
                        reasonDialog.show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Disposes the subscription so that a notification cannot call refreshData after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if(disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * ButterKnife click handler for the turn-in area and the turn-out button, also guarded by
     * isFastClick.
     */
    @OnClick({R.id.rl_turn_in,R.id.bt_turn_out})
    public void onViewClicked(View view) {
        Intent intent;
        if(CommonUtil.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.rl_turn_in:
                intent = new Intent(JinrApp.getInstance(), TurnInActivity.class);
                intent.putExtra("title", productName);
                intent.putExtra("product_id", productId);
                intent.putExtra("product_type", productType);
                intent.putExtra("from_page", "2");
                startActivity(intent);
                break;
            case R.id.bt_turn_out:
                // Turn-out is refused with a toast while the unlocked principal is at most zero,
                // for example "0".
                if (CommonUtil.stringToFloat(unlockPrincipal) <= 0) {
                    ToastUtils.show("暂无可转出金额");
                    return;
                }
                intent = new Intent(JinrApp.getInstance(), TurnOutActivity.class);
                intent.putExtra("product_id", productId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the limit state and rebuilds the buttons. Like initTitle, it parses productId as an
     * integer, and errors are ignored.
     */
    public void loadLimitInfo() {
        ((WeekAssetsPresenter) getPresenter()).getProductLimit(Integer.parseInt(productId), new ResultCallback<LimitInfoModel>() {
            @Override
            public void onSuccess(LimitInfoModel limitInfoModel) {
                limitIsOpen = limitInfoModel.getIs_open();
                limitContent = limitInfoModel.getContent();
                updateTurnInButtons();
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Builds the detail dialog only if it is null and does not show it; onClick calls show.
     */
    public void showDetailDialog() {
        if (detailDialog == null) {
            detailDialog = NiceDialog.init().setLayoutId(R.layout.week_detail_dialog)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            holder.setOnClickListener(R.id.tv_know, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }).setOutCancel(true);
        }
    }

    /**
     * Other methods cast getPresenter() to WeekAssetsPresenter, so this must return that type.
     */
    public WeekAssetsPresenter createPresenter() {
        return new WeekAssetsPresenter();
    }

    /**
     * Builds a new reason dialog with fixed text each time it is called; onClick calls it only
     * while reasonDialog is null and then reuses the result.
     */
    public void showReasonDialog() {
        reasonDialog = NiceDialog.init().setLayoutId(R.layout.dialog_see_reason).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.tv_know, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView tvReasonContent = (TextView) holder.getView(R.id.tv_reason_content);
                tvReasonContent.setText("您的月、季、年定期都已投满，可在订单到期后进行投资");
            }
        }).setOutCancel(true);
    }



}
