/*
 * Shows the signed-in user's asset summary: a balance row, header totals and a list of holdings
 * that opens a detail screen for each product type. initData checks login, builds the refresh
 * layout and list, then calls loadData, which fires two presenter requests whose replies arrive in
 * any order. The assets reply goes through updateData, which pulls out the balance entry and
 * rebuilds the adapter's backing list in place. The one-key reply is stored in oneKeyTurnInModel,
 * which both the balance screens and the lazily built transfer dialog read. A presenter
 * subscription reloads the data whenever assets change, and onDestroy disposes of it.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.Callback;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.MainLinearLayoutManager;
import com.evvizo.core.model.BalanceOnKeyTurnInModel;
import com.evvizo.core.model.UserAssetsModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.adapter.OneKeyTurnInDialogAdapter;
import com.evvizo.core.ui.adapter.TotalAssetsAdapter;
import com.evvizo.core.ui.presenter.MyAssetsPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.EventTracker;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyAssetsActivity extends BaseActivity {

    @BindView(R.id.tv_total_assets)
    TextView mTvTotalAssets;
    @BindView(R.id.ll_yesterday_earn)
    LinearLayout mLlYesterdayEarn;
    @BindView(R.id.ll_all_earn)
    LinearLayout mLlAllEarn;
    @BindView(R.id.tv_yesterday_earn)
    TextView mTvYesterdayEarn;
    @BindView(R.id.tv_all_earn)
    TextView mTvAllEarn;
    @BindView(R.id.rl_balance)
    RelativeLayout mRlBalance;
    @BindView(R.id.rl_all)
    RelativeLayout mRlAll;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.sbt_withdraw)
    StateButton mSbtWithdraw;
    @BindView(R.id.sbt_turn_in)
    StateButton mSbtTurnIn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_total_assets_text)
    TextView mTvTotalAssetsText;
    @BindView(R.id.iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.tv_one_key_earn)
    TextView mTvOneKeyEarn;
    @BindView(R.id.tv_balance_text)
    TextView mTvBalanceText;
    @BindView(R.id.tv_balance_amount)
    TextView mTvBalanceAmount;
    @BindView(R.id.view_divider)
    View mViewDivider;

    /**
     * Built once in initRecyclerView around assetsList, so later updates change that list in place
     * and then notify this adapter.
     */
    private TotalAssetsAdapter adapter;
    /**
     * Shared with the adapter as its backing list; updateData clears and refills it rather than
     * replacing the reference.
     */
    public ArrayList<UserAssetsModel.ListBean> assetsList;
    /**
     * Balance entry taken from the last assets reply; it stays null until a reply holds a "-1"
     * item, and the balance row click does nothing while it is null.
     */
    private UserAssetsModel.ListBean balanceItem;
    /**
     * Subscription from the presenter that triggers a reload on asset changes; it stays null when
     * initData leaves early for login, which is why onDestroy checks it.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Built on the first tap of the one-key link and reused on every later tap.
     */
    private BaseNiceDialog oneKeyTurnInDialog;
    /**
     * Latest one-key transfer reply; null until that request succeeds, and it is passed to the
     * balance screen only when set.
     */
    private BalanceOnKeyTurnInModel oneKeyTurnInModel;
    /**
     * Index of the product the dialog will transfer into; the dialog sets it to the last hot item,
     * and a tap in the dialog list replaces it.
     */
    private int hotIndex = 0;
    /**
     * Read once in initData with "0" as the default; only "1" gives the styled transfer button and
     * opens recharge, and every other value greys the button and shows a sold-out toast.
     */
    private String userLimitType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_assets;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "总资产界面");
        // The login check runs before anything is wired, so a logged-out user never triggers the
        // asset requests or the change subscription.
        if (!CommonUtil.isLoggedIn()) {
            //没有登录就跳转登录界面
            Intent intent = new Intent(JinrApp.getInstance(), LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // The list must exist before loadData, because updateData writes into assetsList and the
        // adapter.
        initRefresh();
        initRecyclerView();
        loadData();
        mIvQuestion.setVisibility(View.GONE);
        // Any asset change reported through the presenter triggers a full reload that goes through
        // the same path as pull-to-refresh.
        disposable = ((MyAssetsPresenter) getPresenter()).subscribeAssetChanged(new Callback() {
            @Override
            public void onComplete() {
                loadData();
            }
        });
        mTvOneKeyEarn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvOneKeyEarn.getPaint().setAntiAlias(true);//抗锯齿
        userLimitType = PrefsStore.getString("userLimitType", "0");
        Logger.e("BaseActivity", "MyAssetsActivity.initData：mUserLimitType " + userLimitType);
        // Style only; the same userLimitType value is checked again in onViewClicked to decide
        // what the button does.
        switch (userLimitType) {
            case "1":
                mSbtTurnIn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                mSbtTurnIn.setNormalBackgroundColor(getResources().getColor(R.color.color_0C72E3));
                mSbtTurnIn.setNormalTextColor(getResources().getColor(R.color.color_FFFFFF));
                mSbtTurnIn.setNormalStrokeColor(getResources().getColor(R.color.color_333333));
                mSbtTurnIn.setNormalStrokeWidth(1);
                mSbtTurnIn.setPressedBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                mSbtTurnIn.setPressedTextColor(getResources().getColor(R.color.color_0C72E3));
                mSbtTurnIn.setPressedStrokeColor(getResources().getColor(R.color.color_333333));
                mSbtTurnIn.setPressedStrokeWidth(1);
                break;
            case "0":
            case "2":
            // Any value other than "1", including unknown ones, gets the flat grey look with no
            // stroke.
            default:
                mSbtTurnIn.setNormalBackgroundColor(getResources().getColor(R.color.color_D9D9D9));
                mSbtTurnIn.setPressedBackgroundColor(getResources().getColor(R.color.color_D9D9D9));
                mSbtTurnIn.setPressedTextColor(getResources().getColor(R.color.color_FFFFFF));
                mSbtTurnIn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                mSbtTurnIn.setNormalStrokeWidth(0);
                mSbtTurnIn.setPressedStrokeWidth(0);
                break;
        }
    }

    /**
     * 更新数据
     */
    private void updateData(UserAssetsModel model) {
        // This is the model's own list, so the removals below also change the model passed in.
        List<UserAssetsModel.ListBean> list = model.getList();
        Logger.e("BaseActivity", "MyAssetsActivity.updateData：" + PrefsStore.getStringNotClear(false,
                "my_assets_continue_data", ""));
        // Only the first item whose type id is "-1" is taken as the balance; any later "-1" item
        // stays in the list.
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals("-1", list.get(i).getPtypeid())) {
                position = i;
                break;
            }
        }//取出零钱
        // The header totals are set only inside this branch, so a reply without a balance item
        // leaves the previous totals on screen.
        if (position != -1) {
            balanceItem = list.get(position);
            // A failure while setting these texts is logged and swallowed, so the removal below
            // and the list refresh still happen.
            try {
                mTvBalanceAmount.setText(balanceItem.getTotal_money());
                mTvBalanceText.setText(balanceItem.getProduct_name());
                mTvTotalAssets.setText(model.getTotalAccount());
                mTvAllEarn.setText(model.getTotal_yield());
                mTvYesterdayEarn.setText(model.getYestodayIncome());
            } catch (Exception e) {
                Logger.e("BaseActivity", "MyAssetsActivity.updateData：" + e.toString());
            }
            list.remove(position);
        }
        // The first item with type id "-2" is moved to the end, so it always shows last; for
        // example the type order [1, -2, 2] becomes [1, 2, -2].
        int childPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals("-2", list.get(i).getPtypeid())) {
                childPosition = i;
                break;
            }
        }
        if (childPosition != -1) {
            UserAssetsModel.ListBean positionBean = list.get(childPosition);
            list.remove(positionBean);
            // Inserting at list.size() appends, so this puts the item after every other entry.
            list.add(list.size(), positionBean);
        }
        // Clearing and refilling the shared list keeps the adapter's reference valid before the
        // notify.
        assetsList.clear();
        assetsList.addAll(list);
        adapter.notifyDataSetChanged();

        // Both listeners are set again on every refresh, and each call replaces the previous
        // listener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, which is the same list as assetsList at the
                // time of the tap.
                ArrayList<UserAssetsModel.ListBean> list = (ArrayList<UserAssetsModel.ListBean>) adapter.getData();
                Intent intent;
                UserAssetsModel.ListBean item = list.get(position);
                // The type id picks the target screen, and type ids with no case ignore the tap.
                switch (item.getPtypeid()) {
                    // This case runs only when the list still holds a "-1" item, because
                    // updateData removed the first one.
                    case "-1": //零钱
                        intent = new Intent(JinrApp.getInstance(), BalanceActivity.class);
                        intent.putExtra("product_name", item.getProduct_name());
                        intent.putExtra("total_money", item.getTotal_money());
                        if (oneKeyTurnInModel != null) {
                            intent.putExtra("oneKeyTurnInModel", oneKeyTurnInModel);
                        }
                        startActivity(intent);
                        break;
                    case "1": //活期资产
                        EventTracker.trackEvent(MyAssetsActivity.this, "Currentassets_click", "Currentassets_hum");
                        intent = new Intent(JinrApp.getInstance(), CurrentAssetsActivity.class);
                        intent.putExtra("product_name", item.getProduct_name());
                        intent.putExtra("total_money", item.getTotal_money());
                        intent.putExtra("product_id", item.getProductid() + "");
                        intent.putExtra("product_type", item.getPtypeid());
                        startActivity(intent);
                        break;
                    case "2": //定期资产
                        EventTracker.trackEvent(MyAssetsActivity.this, "Regularassets_click", "Regularassets_hum");
                        intent = new Intent(JinrApp.getInstance(), RegularAssetsActivity.class);
                        intent.putExtra("product_name", item.getProduct_name());
                        intent.putExtra("total_money", item.getTotal_money());
                        intent.putExtra("product_id", item.getProductid() + "");
                        intent.putExtra("product_type", item.getPtypeid());
                        startActivity(intent);
                        //点击的和存的比较
                        if (!CommonUtil.containsItem(PrefsStore.getStringNotClear(false,
                                "my_assets_continue_data", ""), item.getProductid())//产品id是否已存过
                                && CommonUtil.stringToFloat(item.getTotal_money()) > 0f)//如果当前产品总金额大于0
                        {
                            MyAssetsActivity.this.adapter.notifyDataSetChanged();
                            PrefsStore.putValueNotClear(false, "my_assets_continue_data",
                                    PrefsStore.getStringNotClear(false,
                                            "my_assets_continue_data", "") + item.getProductid() + ",");
                        }
                        break;
                    case "-2":
                        // This type opens the item's URL through the shared router instead of a
                        // fixed screen.
                        CommonUtil.routeUrl(MyAssetsActivity.this, item.getUrl());
                        break;
                    // Both "3" and "4" open the same other-assets screen with the same extras.
                    case "3": //其他资产
                    case "4": //其他资产
                        intent = new Intent(JinrApp.getInstance(), OtherAssetsActivity.class);
                        intent.putExtra("product_name", item.getProduct_name());
                        intent.putExtra("total_money", item.getTotal_money());
                        intent.putExtra("product_id", item.getProductid() + "");
                        intent.putExtra("product_type", item.getPtypeid());
                        startActivity(intent);
                        break;
                    // Type "5" logs the same tracking event as type "2" but opens the weekly
                    // profit screen.
                    case "5":
                        EventTracker.trackEvent(MyAssetsActivity.this, "Regularassets_click", "Regularassets_hum");
                        intent = new Intent(JinrApp.getInstance(), WeekProfitActivity.class);
                        intent.putExtra("product_name", item.getProduct_name());
                        intent.putExtra("total_money", item.getTotal_money());
                        intent.putExtra("product_id", item.getProductid() + "");
                        intent.putExtra("product_type", item.getPtypeid());
                        startActivity(intent);
                        break;
                    case "6":
                        intent = new Intent(JinrApp.getInstance(), WeekAssetsActivity.class);
                        intent.putExtra("product_name", item.getProduct_name());
                        intent.putExtra("total_money", item.getTotal_money());
                        intent.putExtra("product_id", item.getProductid() + "");
                        intent.putExtra("product_type", item.getPtypeid());
                        // Type "6" is the only case that also passes the item's URL to the next
                        // screen.
                        intent.putExtra("current_2_week_url", item.getUrl());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        MainLinearLayoutManager mainLinearLayoutManager = new MainLinearLayoutManager(this);
        // Scrolling is turned off on the layout manager; the list sits inside the refresh layout.
        mainLinearLayoutManager.setScrollEnabled(false);
        mRcv.setLayoutManager(mainLinearLayoutManager);
        assetsList = new ArrayList<>();
        adapter = new TotalAssetsAdapter(R.layout.activity_assets_item, assetsList);
        mRcv.setAdapter(adapter);
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // Pull-to-refresh calls loadData, so the refresh indicator ends in the assets callback.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadData();
            }
        });
        mRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));
    }

    /**
     * 加载并更新数据
     */
    private void loadData() {
        ((MyAssetsPresenter) getPresenter()).getUserAssets(new ResultCallback<UserAssetsModel>() {
            // The assets reply is applied only while the activity is not finishing, and the
            // refresh indicator is closed as a success afterwards.
            @Override
            public void onSuccess(UserAssetsModel model) {
                if (!isFinishing()) {
                    updateData(model);
                    mRefreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Exception e) {
                mRefreshLayout.finishRefresh(false);
            }
        });//资产数据

        ((MyAssetsPresenter) getPresenter()).getBalanceOnKeyTurnIn(new ResultCallback<BalanceOnKeyTurnInModel>() {
            @Override
            public void onSuccess(BalanceOnKeyTurnInModel model) {
                if (!isFinishing()) {
                    oneKeyTurnInModel = model;
                    // The link shows and the divider hides only when is_show parses to 1, and any
                    // other value does the reverse; the two views never show together.
                    if (CommonUtil.stringToInt(oneKeyTurnInModel.getIs_show()) == 1) {
                        mTvOneKeyEarn.setVisibility(View.VISIBLE);
                        mViewDivider.setVisibility(View.GONE);
                    } else {
                        mTvOneKeyEarn.setVisibility(View.GONE);
                        mViewDivider.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });//一键转入
    }

    /**
     * 显示一键转入
     */
    private void showOneKeyTurnInDialog() {
        // The dialog reads oneKeyTurnInModel when it builds its views; the link that opens it is
        // made visible only after that model has loaded.
        oneKeyTurnInDialog = NiceDialog.init().setLayoutId(R.layout.dialog_one_key_turn_in).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                // Closing with the icon only dismisses the dialog, and the current selection in
                // hotIndex stays set.
                holder.setOnClickListener(R.id.iv_close_one_key_turn_in, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.sbt_one_key_turn_in, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The confirm button transfers into the product at hotIndex, which is the
                        // last hot item unless the user tapped another row.
                        BalanceOnKeyTurnInModel.ListBean oneKeyTurnInModelListBean =
                                oneKeyTurnInModel.getList().get(hotIndex);
                        // Product name, id and amount come from the chosen item, and money_flag
                        // comes from the model.
                        startActivity(BalanceOneKeyTurnInActivity.createIntent
                                (oneKeyTurnInModelListBean.getProduct_name(), oneKeyTurnInModelListBean.getProductid(),
                                        oneKeyTurnInModelListBean.getMoney(), oneKeyTurnInModel.getMoney_flag(), "11", "0"));
                    }
                });
                TextView tvAmount = (TextView) holder.getView(R.id.tv_amount_one_key_turn_in);
                // Shows the free money from the model as reported, without formatting it.
                tvAmount.setText("余额" + oneKeyTurnInModel.getFree_money() + "元");
                final RecyclerView rcv = (RecyclerView) holder.getView(R.id.rcv_one_key_turn_in);
                rcv.setLayoutManager(new LinearLayoutManager(MyAssetsActivity.this));
                final List<BalanceOnKeyTurnInModel.ListBean> list = oneKeyTurnInModel.getList();
                final OneKeyTurnInDialogAdapter adapter = new OneKeyTurnInDialogAdapter
                        (R.layout.item_dialog_one_key_turn_in, list);
                rcv.setAdapter(adapter);

                // The last item whose is_hot parses to 1 wins; for example flags [0, 1, 1] give
                // hotIndex 2. With no hot item, hotIndex keeps its earlier value.
                for (int i = 0; i < oneKeyTurnInModel.getList().size(); i++) {
                    if (CommonUtil.stringToInt(oneKeyTurnInModel.getList().get(i)
                            .getIs_hot()) == 1) {
                        hotIndex = i;
                    }
                }
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                        Logger.e("BaseActivity", "MyAssetsActivity.onItemChildClick：点击了...");
                        switch (view.getId()) {
                            case R.id.rl_item:
                                // A row tap updates the check marks through the adapter and makes
                                // that row the transfer target.
                                adapter.refreshChecked(rcv, position, list);
                                hotIndex = position;
                                break;
                        }
                    }
                });
            }
        }).setOutCancel(false).setShowBottom(true);
    }

    @Override
    public void initTitle(View liyTitle) {
        // The right-hand title text opens the trade record screen with money_type 0.
        setCommonTitle(0, "资产", "交易记录");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JinrApp.getInstance(), TradeRecordActivity.class);
                intent.putExtra("money_type", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The subscription exists only if initData got past the login check.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_one_key_earn, R.id.sbt_withdraw, R.id.sbt_turn_in, R.id.rl_balance, R.id.ll_yesterday_earn,
            R.id.ll_all_earn})
    public void onViewClicked(View view) {
        // Taps that come too soon after the last one are dropped before any screen is opened.
        if (CommonUtil.isFastClick()) return;
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_balance:
                intent = new Intent(this, BalanceActivity.class);
                // The balance screen opens only once an assets reply has supplied the balance
                // item; until then the tap does nothing.
                if (null != balanceItem) {
                    intent.putExtra("product_name", balanceItem.getProduct_name());
                    intent.putExtra("total_money", balanceItem.getTotal_money());
                    if (oneKeyTurnInModel != null) {
                        intent.putExtra("oneKeyTurnInModel", oneKeyTurnInModel);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.ll_yesterday_earn:
                // The yesterday and total earnings rows open the same screen and differ only in
                // the title string they pass.
                intent = new Intent(this, ProfitAmountActivity.class);
                intent.putExtra("product_name", getResources().getString(R.string.yesterday_profit));
                startActivity(intent);
                break;
            case R.id.ll_all_earn:
                intent = new Intent(this, ProfitAmountActivity.class);
                intent.putExtra("product_name", getResources().getString(R.string.all_profit));
                startActivity(intent);
                break;
            case R.id.sbt_withdraw:
                intent = new Intent(this, WithdrawActivity.class);
                startActivity(intent);
                break;
            //充值
            case R.id.sbt_turn_in:
                // This repeats the userLimitType check from initData, so the button's look and its
                // action always agree.
                switch (userLimitType) {
                    case "1":
                        intent = new Intent(this, RechargeActivity.class);
                        startActivity(intent);
                        break;
                    case "0":
                    case "2":
                    default:
                        ToastUtils.show("产品已售罄，暂时无法充值");
                        break;
                }
                break;
            //一键转入
            case R.id.tv_one_key_earn:
                // The dialog is built on first use and kept, so later taps show the same instance
                // with its last selection.
                if (oneKeyTurnInDialog == null) {
                    showOneKeyTurnInDialog();
                }
                oneKeyTurnInDialog.show();
                break;
        }
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public MyAssetsPresenter newPresenter() {
        return new MyAssetsPresenter();
    }

}
