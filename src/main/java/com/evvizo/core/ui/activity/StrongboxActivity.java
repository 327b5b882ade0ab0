/*
 * Shows one product passed in as the "data" extra and routes its actions. initData stores the
 * product and the web base URL, asks StrongboxPresenter to fill the screen, and subscribes to two
 * bus events. An ExitEvent closes the screen, and a CouponListEvent makes the presenter reload the
 * product info. Clicks first pass a fast-click check, then either go to the presenter or start
 * another activity carrying the product id and name. onDestroy disposes both subscriptions so the
 * bus stops reaching this activity.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.event.CouponListEvent;
import com.evvizo.core.event.ExitEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.ProductListModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.tracking.ClickTracker;
import com.evvizo.core.ui.presenter.StrongboxPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * @类名:StrongboxActivity
 * @包名: com.evvizo.core.ui.activity保险箱界面
 */
public class StrongboxActivity extends BaseActivity {
    /**
     * The bound views are public rather than package-private, so any class can reach them.
     */
    @BindView(R.id.tv_more)
    public TextView mTvMore;
    @BindView(R.id.tv_state)
    public TextView mTvState;
    @BindView(R.id.tv_inCome)
    public TextView mTvInCome;
    @BindView(R.id.tv_haveDays)
    public TextView mTvHaveDays;
    @BindView(R.id.tv_laveDays)
    public TextView mTvLaveDays;
    @BindView(R.id.tv_capital)
    public TextView mTvCapital;
    @BindView(R.id.tv_noData)
    public TextView mTvNoData;
    @BindView(R.id.ll_data)
    public LinearLayout mLlData;
    @BindView(R.id.tv_upRate)
    public TextView mTvUpRate;
    @BindView(R.id.tv_upName)
    public TextView mTvUpName;
    @BindView(R.id.tv_rate)
    public TextView mTvRate;
    @BindView(R.id.tv_rateName)
    public TextView mTvRateName;
    @BindView(R.id.tv_minValue)
    public TextView mTvMinValue;
    @BindView(R.id.tv_minTitle)
    public TextView mTvMinTitle;
    @BindView(R.id.tv_maxTitle)
    public TextView mTvMaxTitle;
    @BindView(R.id.tv_maxValue)
    public TextView mTvMaxValue;
    @BindView(R.id.tv_one)
    public TextView mTvOne;
    @BindView(R.id.tv_two)
    public TextView mTvTwo;
    @BindView(R.id.tv_three)
    public TextView mTvThree;
    @BindView(R.id.tv_four)
    public TextView mTvFour;
    @BindView(R.id.tv_endTime)
    public TextView mTvEndTime;
    @BindView(R.id.tv_orderNum)
    public TextView mTvOrderNum;
    @BindView(R.id.ll_item)
    public LinearLayout mLlItem;
    @BindView(R.id.tv_productLeft)
    public TextView mTvProductLeft;
    @BindView(R.id.tv_productMiddle)
    public TextView mTvProductMiddle;
    @BindView(R.id.tv_productRight)
    public TextView mTvProductRight;
    @BindView(R.id.tv_details)
    public TextView mTvDetails;
    @BindView(R.id.tv_lookDetails)
    public TextView mTvLookDetails;
    @BindView(R.id.bt_oneKey)
    public StateButton mBtOneKey;
    @BindView(R.id.tv_why)
    public TextView mTvWhy;
    @BindView(R.id.bt_turnIn)
    public StateButton mBtTurnIn;
    @BindView(R.id.ll_noData)
    public LinearLayout mLlNoData;
    private Disposable buyDisposable;//购买成功的Disposable
    private Disposable turnInDisposable;//一键转入的Disposable
    //Intent带过来的数据
    public ProductListModel.ListBean product;
    /**
     * Root domain taken from PrefsStore, or an empty string when unset.
     */
    public String webBaseUrl;

    /**
     * 一键转入的事件接收者
     */
    private void subscribeTurnInEvent() {
        // Each ExitEvent posted on the bus ends this screen. The Disposable is kept so that
        // onDestroy can stop listening.
        turnInDisposable = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(new Consumer<ExitEvent>() {
            @Override
            public void accept(ExitEvent exitEvent) throws Exception {
                Logger.error("StrongboxActivity", "StrongboxActivity.accept：我收到了一键转入年定期成功之后收通知");
                finish();
            }
        });
    }

    /**
     * 购买成功的事件接收者
     */
    private void subscribeBuyEvent() {
        // Each CouponListEvent reloads the product info through the presenter, so a purchase made
        // on another screen shows up here.
        buyDisposable = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(CouponListEvent.class).subscribe(new Consumer<CouponListEvent>() {
            @Override
            public void accept(CouponListEvent couponEvent) throws Exception {
                Logger.error("StrongboxActivity", "StrongboxActivity.accept：我收到了购买成功的消息");
                ((StrongboxPresenter) getPresenter()).showProductInfo();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strongbox;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "保险箱/日增息界面");
        // The product must be set before showProductInfo runs and before initTitle reads its name.
        product = (ProductListModel.ListBean) getIntent().getSerializableExtra("data");
        webBaseUrl = PrefsStore.getStringNotClear(false, "web_base", "");//获取根域名
        ((StrongboxPresenter) getPresenter()).showProductInfo();

        //订阅购买成功和一键转入的消息接收者
        subscribeTurnInEvent();
        subscribeBuyEvent();
    }

    public StrongboxPresenter createPresenter() {
        return new StrongboxPresenter();
    }

    @Override
    public void initTitle(View titleView) {
        // Reads product, so it relies on initData having already stored it.
        setCommonTitle(0, product.getProduct_name(), "");
    }

    //防点击穿透
    @OnClick({R.id.bt_oneKey, R.id.tv_why, R.id.bt_turnIn, R.id.tv_more, R.id.tv_details, R.id.rl_top, R.id.tv_lookDetails})
    public void onViewClicked(View view) {
        // A click inside the fast-click window is dropped before any branch runs.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // The top area and the details text both open the product page.
            case R.id.rl_top:
            case R.id.tv_details:
                ((StrongboxPresenter) getPresenter()).openProductUrl();
                break;
            case R.id.tv_why:
                ((StrongboxPresenter) getPresenter()).openWealPage();
                break;
            case R.id.bt_turnIn:
                //一键转入/打开一键转入的登录界面
                Intent intent = new Intent();
                // Logged-in users go to TurnInActivity with the product id, the type, and the name
                // as title. Other users go to LoginActivity with no extras, and the same
                // startActivity call launches either screen.
                if (CommonUtil.isLoggedIn()) {
                    intent.putExtra("product_id", product.getProductid());
                    intent.putExtra("product_type", product.getPtypeid());
                    intent.putExtra("title", product.getProduct_name());
                    intent.setClass(JinrApp.getInstance(), TurnInActivity.class);
                } else {
                    intent.setClass(JinrApp.getInstance(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.bt_oneKey:
                String productType = product.getProduct_name();
                String productId = product.getProductid();
                // Only the two product names below are tracked, each with its own event key plus
                // the product id. Any other name skips tracking but still continues to the
                // transfer.
                switch (productType) {
                    //一键转出-保险箱
                    case "保险箱":
                        ClickTracker.trackDailyGainTransferButton("SAFE_ONE_BUTTON_TRANSFER_YEAR_REGULAR", productId);
                        break;
                    //一键转出-日增息
                    case "日增息":
                        ClickTracker.trackDailyGainTransferButton("DAILYGAIN_ONE_BUTTON_TRANSFER_YEAR_REGULAR", productId);
                        break;
                }
                // With exactly one regular asset, the app goes straight to the transfer-out screen
                // with the whole list. With zero or several assets, it opens MyStrongboxActivity
                // to pick one.
                if (((StrongboxPresenter) getPresenter()).regularAssetList.size() == 1) {
                    //直接可转出
                    Intent intent1 = new Intent(JinrApp.getInstance(), StrongboxTurnoutActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", ((StrongboxPresenter) getPresenter()).regularAssetList);
                    intent1.putExtras(bundle);
                    intent1.putExtra("product_id", product.getProductid());//保险箱id
                    intent1.putExtra("product_name", product.getProduct_name());//保险箱名称
                    startActivity(intent1);
                } else {
                    //弹出列表选择一个完成转入选择
                    Intent intent1 = new Intent(JinrApp.getInstance(), MyStrongboxActivity.class);
                    intent1.putExtra("product_id", "" + product.getProductid());//保险箱id
                    intent1.putExtra("product_name", product.getProduct_name());//保险箱名称
                    startActivity(intent1);
                }
                break;
            case R.id.tv_more:
                Intent intent2 = new Intent(JinrApp.getInstance(), OwnStrongboxActivity.class);
                intent2.putExtra("product_id", "" + product.getProductid());//保险箱id
                intent2.putExtra("product_name", product.getProduct_name());//保险箱名称
                startActivity(intent2);
                break;
            case R.id.tv_lookDetails:
                Intent intent3 = new Intent(JinrApp.getInstance(), OtherAssetsActivity.class);
                intent3.putExtra("product_id", "" + product.getProductid());//保险箱id
                intent3.putExtra("product_name", product.getProduct_name());//保险箱名称
                startActivity(intent3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //销毁订阅
        if (buyDisposable != null) {
            // Disposing both subscriptions before super.onDestroy() stops bus events from calling
            // finish or the presenter on a destroyed activity. Either one is skipped if it was
            // never subscribed.
            buyDisposable.dispose();
        }
        if (turnInDisposable != null) {
            turnInDisposable.dispose();
        }
        super.onDestroy();
    }
}
