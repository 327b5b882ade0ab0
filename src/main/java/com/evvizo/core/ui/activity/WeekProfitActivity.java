/*
 * Shows one weekly product's holdings: a header with yesterday's and total yield, locked and
 * unlocked principal and a free-period date, above a paged list of asset orders. resetAndLoad
 * fires three independent requests for profit info, page 1 of the assets and purchase-limit info.
 * Both the profit and the limit callbacks end in updateTurnInButton, which combines the cached
 * status, transferable total and limit flag into the turn-in and turn-out controls. Pull-down
 * reruns resetAndLoad, pull-up fetches the next page, and an asset-change subscription from the
 * presenter also reruns resetAndLoad until onDestroy disposes it. Header views are found by hand
 * in an inflated layout, while the bottom-bar views come from @BindView.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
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
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.WeekProfitAdapter;
import com.evvizo.core.ui.presenter.WeekProfitPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 周周盈资产界面
 */
public class WeekProfitActivity extends BaseActivity implements View.OnClickListener {
    private WeekProfitAdapter adapter;
    private View headerView;
    private View noDataView;
    private TextView accountText;

    private TextView yesterdayProfitText;
    private TextView allProfitText;

    private TextView unlockAmountText;
    private TextView tvLiveAmount;
    private TextView tvDetails;
    private TextView tvFree;

    private TextView tvSpread;
    private RelativeLayout rlAllProfit;
    private RelativeLayout rlNoDataHeader;
    private RelativeLayout rlOneKeyTurnIn;

    private RelativeLayout rlFree;
    private LinearLayout llLockAmount;
    private TextView tvLockAmount;

    /**
     * Holds the page last requested: pull-up increments it before requesting, a failed later page
     * decrements it, and resetAndLoad sets it back to 1.
     */
    private int pageIndex = 1; // 数据第几页
    private List<RegularAssetsModel.ListBean> dataList;
    private String productName;
    private String productId;
    private RelativeLayout rlNoData;
    private Button btOneKey;
    private MyWeekLayout myWeekLayout;
    private String firstOrderDate;
    private String totalMoney;
    private ImageView questionIcon;
    private String outStatus;
    /**
     * Set from the profit response; "1" hides both the free-period row and the turn-out row.
     */
    private String status;
    /**
     * Checked on turn-out taps: when stringToFloat gives 0 or less, the turn-out screen is not
     * opened.
     */
    private String unlockPrincipal;
    private float lockPrincipal;
    private String lockPrincipalText;
    /**
     * From the limit response; "0" makes updateTurnInButton disable the turn-in button and show
     * limitContent as its text.
     */
    private String isLimitOpen;
    private String totalYield;
    /**
     * Comes from subscribeAssetChanged. It is disposed in onDestroy so refresh events stop reaching a
     * destroyed activity.
     */
    private io.reactivex.disposables.Disposable disposable;
    private BaseNiceDialog detailDialog;
    private String limitContent;
    private String productType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_week_profit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "周周盈界面");

        Intent intent = getIntent();
        // productId and totalMoney come only from these extras; productId is later passed through
        // Integer.parseInt for several requests and screens, so it must hold a decimal integer.
        if (intent != null) {
            productName = intent.getStringExtra("product_name");
            productId = intent.getStringExtra("product_id"); //产品ID
            totalMoney = intent.getStringExtra("total_money"); //可转出金额
            productType = intent.getStringExtra("product_type");
        }

        // The header and no-data views must be inflated before initRecyclerView, which hands
        // headerView and noDataView to the adapter.
        initRefreshLayout();
        initHeaderView();
        initNoDataView();
        initRecyclerView();

        // Builds the explanation dialog up front without showing it; the tv_details tap shows it.
        showDetailDialog();
        resetAndLoad();

        // 监听刷新事件并重新加载数据
        disposable = ((WeekProfitPresenter) getPresenter()).subscribeAssetChanged(new Callback() {
            @Override
            public void onComplete () {
                resetAndLoad();
            }
        });
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public WeekProfitPresenter newPresenter() {
        return new WeekProfitPresenter();
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initTitle(View title) {
        setCommonTitle(View.VISIBLE, "周周盈资产", "交易记录");

        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick (View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(JinrApp.getInstance(), ProductTradeRecordActivity.class);
                intent.putExtra("money_type", 12);
                intent.putExtra("product_name", productName + "交易记录");
                intent.putExtra("productId", Integer.parseInt(productId));
                WeekProfitActivity activity = WeekProfitActivity.this;
                // An Activity is always a Context, so this check always takes the branch that
                // starts the screen through VdsAgent.startActivity.
                if (!(activity instanceof Context)) {
                    activity.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) activity, intent);
                }
            }
        });

        // Without a product name, the fixed title set above stays.
        if (!TextUtils.isEmpty(productName)) {
            getCommonTitleText().setText(productName + "资产");
        }
    }

    /**
     * 加载产品收益信息
     */
    private void loadProductProfit() {
        ((WeekProfitPresenter) getPresenter()).getMoneyInfo(productId, new ResultCallback<ProductProfitModel>() {
            @Override
            public void onSuccess (ProductProfitModel data) {
                // Values from the profit response go straight into the header's text views;
                // status, unlocked principal and total yield are also cached for
                // updateTurnInButton and the click handlers.
                yesterdayProfitText.setText(data.getYesterday_yield());
                accountText.setText(data.getTotal_money());

                totalYield = data.getTotal_yield();
                allProfitText.setText(totalYield);

                unlockPrincipal = data.getUnlock_principal();
                unlockAmountText.setText(unlockPrincipal);

                lockPrincipalText = data.getLock_principal();
                lockPrincipal = CommonUtil.stringToFloat(lockPrincipalText);
                tvLockAmount.setText(lockPrincipalText);

                firstOrderDate = data.getFirst_order_date();
                mTvTime.setText(data.getOut_text());
                outStatus = data.getOut_status();
                status = data.getStatus();

                //是否有免费期
                if (TextUtils.equals("1", status)) {
                    rlFree.setVisibility(View.GONE);
                } else {
                    rlFree.setVisibility(View.VISIBLE);
                    tvFree.setText(firstOrderDate);
                }

                // Called from both the profit and the limit callbacks because the two can arrive
                // in either order; each call recomputes from whatever has been cached so far.
                updateTurnInButton();
            }

            @Override
            public void onError (Exception e) {

            }
        });
    }

    /**
     * 更新转入按钮状态
     */
    private void updateTurnInButton() {
        // Skipped until status has arrived, for example when the limit response comes back first;
        // only the limit check below applies then.
        if (!TextUtils.isEmpty(status)) {
            mBtTurnIn.setEnabled(true);
            mBtTurnIn.setTextSize(17);
            mBtTurnIn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            if ("1".equals(status)) {
                mRlTurnOut.setVisibility(View.GONE);
                mBtTurnIn.setText("立即转入");
            } else {
                mBtTurnIn.setText("转入");
                // totalMoney comes from the launching intent, not from the profit response.
                // Example: status "2" with totalMoney "0" hides turn-out and labels the button
                // "立即转入"; with "500" it shows an enabled turn-out row and the label "转入".
                if (CommonUtil.stringToFloat(totalMoney) <= 0) {
                    mRlTurnOut.setVisibility(View.GONE);
                    mBtTurnIn.setText("立即转入");
                } else {
                    mRlTurnOut.setVisibility(View.VISIBLE);
                    mRlTurnOut.setEnabled(true);
                }
            }
        }

        // Runs after the status branch, so a closed limit ("0") leaves the button disabled with
        // grey limit text whichever of the two responses arrived last.
        if (!TextUtils.isEmpty(isLimitOpen) && "0".equals(isLimitOpen)) {
            mBtTurnIn.setText(limitContent);
            mBtTurnIn.setTextSize(17);
            mBtTurnIn.setTextColor(getResources().getColor(R.color.color_666666));
            mBtTurnIn.setEnabled(false);
        }
    }

    /**
     * 分页获取资产列表
     *
     * @param pageIndex 页码
     */
    private void loadAssetsPage(int pageIndex) {
        ((WeekProfitPresenter) getPresenter()).getRegularAssets(productId, pageIndex + "", new ResultCallback<RegularAssetsModel>() {
            @Override
            public void onSuccess (RegularAssetsModel regularAssetsModel) {
                // A non-empty page re-enables load-more and an empty or missing one marks it
                // finished, before the rows are handled.
                if (regularAssetsModel != null && regularAssetsModel.getList() != null
                        && regularAssetsModel.getList().size() > 0) {
                    mRefreshLayout.setLoadmoreFinished(false);
                } else {
                    mRefreshLayout.setLoadmoreFinished(true);
                }

                if (regularAssetsModel != null) {
                    handleAssetsResult(regularAssetsModel);
                }
            }

            @Override
            public void onError (Exception e) {
                // The parameter is the page that failed, while the field is stepped back. Example:
                // page 3 fails, the field drops to 2, and the next pull-up asks for page 3 again;
                // a failed page 1 just ends the refresh as failed.
                if (pageIndex > 1) {
                    WeekProfitActivity.this.pageIndex--;
                    mRefreshLayout.finishLoadmore();
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * 处理订单结果
     *
     * @param regularAssetsModel 被处理的订单
     */
    private void handleAssetsResult(RegularAssetsModel regularAssetsModel) {
        // Decides by the field pageIndex: 1 replaces the rows and ends the refresh, while any
        // higher page appends and ends the load-more.
        if (pageIndex == 1) {
            dataList.clear();
            if (regularAssetsModel.getList() != null) {
                dataList.addAll(regularAssetsModel.getList());
            }
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh(true);
            //刷新完成

            if (regularAssetsModel != null && regularAssetsModel.getList() != null && regularAssetsModel.getList().size() > 0) {
                rlNoData.setVisibility(View.GONE);
            } else {
                // With no rows, the header's week timeline is filled from weekData and its
                // container shown; without weekData the container's visibility is left as it was.
                RegularAssetsModel.WeekDataBean weekDataBean = regularAssetsModel.getWeekData();

                if (weekDataBean != null) {
                    rlNoData.setVisibility(View.VISIBLE);
                    myWeekLayout.setData(weekDataBean.getStart_time(), weekDataBean.getMid_time(), weekDataBean.getEnd_time());
                }
            }
        } else {
            //分页数据
            if (regularAssetsModel != null && regularAssetsModel.getList() != null
                    && regularAssetsModel.getList().size() > 0) {
                dataList.addAll(regularAssetsModel.getList());
                adapter.notifyDataSetChanged();
                mRefreshLayout.finishLoadmore();
            } else {
                //没有更多数据
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    /**
     * 重置页码并刷新数据
     */
    private void resetAndLoad() {
        // Must be reset before loadAssetsPage so that handleAssetsResult treats the reply as page
        // 1 and replaces the list rather than appending.
        pageIndex = 1;
        // The three requests are independent and may complete in any order.
        loadProductProfit();
        loadAssetsPage(pageIndex);
        loadLimitInfo();
    }

    /**
     * 初始化空布局
     */
    private void initNoDataView() {
        noDataView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView() {
        MainLinearLayoutManager linearLayoutManager = new MainLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(false);
        mRcvProfit.setLayoutManager(linearLayoutManager);
        dataList = new ArrayList<>();
        adapter = new WeekProfitAdapter(R.layout.item_week_profit, dataList);
        mRcvProfit.setAdapter(adapter);
        // setHeaderAndEmpty(true) keeps the header visible alongside the empty view, so the
        // summary still shows when there are no orders.
        adapter.addHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(noDataView);
    }

    /**
     * 加载HeadView
     */
    private void initHeaderView() {
        // Inflated with no parent; every header view below is looked up inside it, so each id must
        // exist in header_week_profit.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_week_profit, null);
        accountText = headerView.findViewById(R.id.tv_account);
        yesterdayProfitText = headerView.findViewById(R.id.tv_yesterday_profit);
        allProfitText = headerView.findViewById(R.id.tv_all_profit);
        rlAllProfit = headerView.findViewById(R.id.rl_all_profit);

        unlockAmountText = headerView.findViewById(R.id.tv_unlock_amount);
        tvLockAmount = headerView.findViewById(R.id.tv_lock_amount);
        tvLiveAmount = headerView.findViewById(R.id.tv_live_amount);
        tvDetails = headerView.findViewById(R.id.tv_details);

        tvSpread = headerView.findViewById(R.id.tv_spread);

        rlOneKeyTurnIn = headerView.findViewById(R.id.rl_one_key_turn_in);
        rlNoDataHeader = headerView.findViewById(R.id.rl_no_data);
        rlFree = headerView.findViewById(R.id.rl_free);
        tvFree = headerView.findViewById(R.id.tv_free);
        llLockAmount = headerView.findViewById(R.id.ll_lock_amount);

        btOneKey = headerView.findViewById(R.id.bt_oneKey);
        myWeekLayout = headerView.findViewById(R.id.myWeekLayout);

        rlNoData = headerView.findViewById(R.id.rl_noData);

        questionIcon = headerView.findViewById(R.id.iv_question);

        // These views share onClick, which dispatches by view id.
        llLockAmount.setOnClickListener(this);
        btOneKey.setOnClickListener(this);
        tvDetails.setOnClickListener(this);
        rlAllProfit.setOnClickListener(this);
        questionIcon.setOnClickListener(this);
    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新事件
                resetAndLoad();
            }
        });
        mRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));
        // Pull-up advances the field before requesting, so loadAssetsPage's error path can step it
        // back.
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //上拉加载更多事件
                pageIndex++;
                loadAssetsPage(pageIndex);
            }
        });
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Returns without acting whenever CommonUtil.isFastClick() returns true.
        if (CommonUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ll_lock_amount:
                Intent intent1 = new Intent(JinrApp.getInstance(), WeekLockActivity.class);
                if (!(this instanceof Context)) {
                    startActivity(intent1);
                } else {
                    VdsAgent.startActivity((Context) this, intent1);
                }
                break;
            case R.id.tv_details:
                // The dialog is normally built in initData; the else branch builds it first if it
                // is still null.
                if (detailDialog != null) {
                    detailDialog.show();
                } else {
                    showDetailDialog();
                    detailDialog.show();
                }
                break;
            case R.id.rl_all_profit:
                Intent intent3 = new Intent(JinrApp.getInstance(), ProfitAmountActivity.class);
                intent3.putExtra("product_name", productName + "累计收益");
                intent3.putExtra("product_id", productId + "");
                // Passes the total yield from the last profit response under the total_money key;
                // it stays null until that response has arrived.
                intent3.putExtra("total_money", totalYield);
                if (!(this instanceof Context)) {
                    startActivity(intent3);
                } else {
                    VdsAgent.startActivity((Context) this, intent3);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The subscription is null if initData never reached subscribeAssetChanged.
        if (disposable != null) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    @BindView(R.id.rcv_profit)
    RecyclerView mRcvProfit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bt_turn_in)
    Button mBtTurnIn;
    @BindView(R.id.rl_turn_out)
    RelativeLayout mRlTurnOut;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @OnClick({R.id.rl_turn_out, R.id.bt_turn_in})
    public void onViewClicked(View view) {
        if (CommonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_turn_out:
                // Example: unlockPrincipal "0.00" shows the toast and stops, while "100" opens the
                // turn-out screen with the product id as an int and the cached outStatus.
                if (CommonUtil.stringToFloat(unlockPrincipal) <= 0) {
                    ToastUtils.showToast("暂无可转出金额");
                    return;
                }
                Intent intent = new Intent(JinrApp.getInstance(), WeekTurnOutActivity.class);
                intent.putExtra("product_id", Integer.parseInt(productId));
                intent.putExtra("out_status", outStatus);
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
                break;
            case R.id.bt_turn_in:
                //转入页面
                Intent intentTurnIn = new Intent(JinrApp.getInstance(), TurnInActivity.class);
                intentTurnIn.putExtra("title", productName); //转入界面标题
                // Here product_id is passed as the raw String, whereas the turn-out and
                // trade-record screens receive it as an int.
                intentTurnIn.putExtra("product_id", productId); //周周盈id
                intentTurnIn.putExtra("product_type", productType);
                intentTurnIn.putExtra("from_page", "2");   //2来自周周盈界面
                if (!(this instanceof Context)) {
                    startActivity(intentTurnIn);
                } else {
                    VdsAgent.startActivity((Context) this, intentTurnIn);
                }

                break;
        }
    }

    /**
     * 获取周周盈限额信息
     */
    public void loadLimitInfo() {
        ((WeekProfitPresenter) getPresenter()).getProductLimit(Integer.parseInt(productId), new ResultCallback<LimitInfoModel>() {
            @Override
            public void onSuccess (LimitInfoModel limitInfoModel) {
                // Cached and applied through updateTurnInButton, so the limit still takes effect
                // if the profit response comes later.
                isLimitOpen = limitInfoModel.getIs_open();
                limitContent = limitInfoModel.getContent();

                updateTurnInButton();
            }

            @Override
            public void onError (Exception e) {

            }
        });
    }

    public void showDetailDialog() {
        // Builds the dialog only once; later calls keep the existing instance, which the
        // tv_details tap reuses.
        if (detailDialog == null) {
            detailDialog = NiceDialog.init()
                    .setLayoutId(R.layout.week_detail_dialog)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            holder.setOnClickListener(R.id.tv_know, new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    // The tv_know button dismisses the dialog it belongs to.
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .setOutCancel(true);
        }
    }
}
