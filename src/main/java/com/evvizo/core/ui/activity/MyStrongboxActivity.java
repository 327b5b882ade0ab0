/*
 * Lists the user's holdings of one product so they can be selected and moved into the annual
 * fixed-term product, with the list content and selection handled by the presenter. It reads the
 * product name and id from the launching intent, asks the presenter to build the list, and listens
 * on the event bus for an ExitEvent, finishing the screen when one arrives. A click on the
 * select-all row toggles selection. A click on the transfer button records a tracking event keyed
 * by product name before asking the presenter to proceed.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.event.ExitEvent;
import com.evvizo.core.tracking.ClickTracker;
import com.evvizo.core.ui.presenter.MyStrongboxPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 我的保险箱
 */
public class MyStrongboxActivity extends BaseActivity<MyStrongboxPresenter> {
    @BindView(R.id.recyclerView)
    public RecyclerView   mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_bottom)
    public LinearLayout   mLlBottom;
    @BindView(R.id.tv_chooseNum)
    public TextView       mTvChooseNum;
    @BindView(R.id.tv_chooseAll)
    public TextView       mTvChooseAll;
    /**
     * Subscription to ExitEvent, created in initData and disposed in onDestroy. It stays null if
     * initData never ran, hence the null check there.
     */
    private Disposable turnInSubscription;
    public String  productName;
    public String  productId;
    @BindView(R.id.rl_all)
    public RelativeLayout mRlAll;
    @BindView(R.id.ll_turnIn)
    public LinearLayout   mLlTurnIn;
    /**
     * Flipped on each select-all click before toggleChooseAll is called, so the presenter sees the
     * new value if it reads this field.
     */
    public boolean selectAll;

    private void subscribeTurnInEvent() {
        Disposable disposable = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(new Consumer<ExitEvent>() {
            @Override
            public void accept(ExitEvent exitEvent) throws Exception {
                Logger.e("MyStrongboxActivity", "MyStrongboxActivity.accept：我收到了一键转入年定期成功之后收通知");
                // Any ExitEvent posted on the bus closes this screen, not only one raised by a
                // transfer started here.
                finish();
            }
        });
        turnInSubscription = disposable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_strongbox;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "我拥有的保险箱/日增息界面");
        productName = getIntent().getStringExtra("product_name");
        productId = getIntent().getStringExtra("product_id");
        getPresenter().initStrongboxList();
        subscribeTurnInEvent();
    }

    @Override
    public void initTitle(View parent) {
        // If productName is null here, string concatenation shows the word null before the suffix.
        setCommonTitle(0, productName + "转入年定期", "");
    }

    public MyStrongboxPresenter createPresenter() {
        return new MyStrongboxPresenter();
    }

    @Override
    protected void onDestroy() {
        if (turnInSubscription != null) {
            turnInSubscription.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_all, R.id.ll_turnIn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                selectAll = !selectAll;
                getPresenter().toggleChooseAll();
                break;
            case R.id.ll_turnIn:
                if (!CommonUtil.isFastClick()) {
                    // A switch on a String throws NullPointerException when productName is null.
                    // Names other than the two cases skip tracking but still go on to goToTurnout.
                    switch (productName) {
                        case "保险箱":
                            ClickTracker.trackDailyGainTransferButton("SAFE_TRANSFER_YEAR_REGULAR_BUTTON", productId);
                            break;
                        case "日增息":
                            ClickTracker.trackDailyGainTransferButton("DAILYGAIN_TRANSFER_YEAR_REGULAR_BUTTON", productId);
                            break;
                    }
                    getPresenter().goToTurnout();
                }
                break;
        }
    }
}
