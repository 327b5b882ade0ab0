/*
 * Shows the details of one transfer order, identified by the "orderId" intent extra. Loading,
 * coupon events, row toggling and payment-list loading are all handed to a TransferInfoPresenter.
 * The activity owns only views and click routing. The presenter's transferInfo field is the shared
 * state: the explanation link and the coupon page both read it and do nothing while it is null.
 * The presenter's countdownHandler and disposable are released in onDestroy before the base class
 * tears down.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.TransferInfoPresenter;
import com.evvizo.core.util.CommonUtil;

public class TransferInfoActivity extends BaseActivity {

    /**
     * Bound fields must not be private, because TransferInfoActivity_ViewBinding assigns them
     * directly from outside this class.
     */
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.tv_transferTime)
    public TextView mTvTransferTime;
    @BindView(R.id.tv_rate)
    public TextView mTvRate;
    @BindView(R.id.tv_upRate)
    public TextView mTvUpRate;
    @BindView(R.id.tv_laveDay)
    public TextView mTvLaveDay;
    @BindView(R.id.tv_endDay)
    public TextView mTvEndDay;
    @BindView(R.id.tv_value)
    public TextView mTvValue;
    @BindView(R.id.rl_value)
    public RelativeLayout mRlValue;
    @BindView(R.id.tv_oldmoney)
    public TextView mTvOldmoney;
    @BindView(R.id.rl_oldmoney)
    public RelativeLayout mRlOldmoney;
    @BindView(R.id.tv_oldincome)
    public TextView mTvOldincome;
    @BindView(R.id.rl_oldincome)
    public RelativeLayout mRlOldincome;
    @BindView(R.id.tv_reduction)
    public TextView mTvReduction;
    @BindView(R.id.tv_laveIncome)
    public TextView mTvLaveIncome;
    @BindView(R.id.rl_protocol)
    public RelativeLayout mRlProtocol;
    @BindView(R.id.tv_coupon)
    public TextView mTvCoupon;
    @BindView(R.id.rl_coupon)
    public RelativeLayout mRlCoupon;
    @BindView(R.id.tv_actual)
    public TextView mTvActual;
    @BindView(R.id.tv_offer)
    public TextView mTvOffer;
    @BindView(R.id.rl_turnIn)
    public RelativeLayout mRlTurnIn;
    @BindView(R.id.image_more)
    public ImageView mImageMore;

    public boolean isLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this,"转让信息界面");
        // May be null if the launching intent omitted the extra; it is passed to loadOrderInfo
        // without a check.
        String orderId = getIntent().getStringExtra("orderId");

        ((TransferInfoPresenter) getPresenter()).loadOrderInfo(orderId);
        ((TransferInfoPresenter) getPresenter()).subscribeCouponEvent();

        // The listener removes itself on its first callback, so showBindCardNotice runs once,
        // after the turn-in row is first laid out, and not on every later layout pass.
        mRlTurnIn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRlTurnIn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((TransferInfoPresenter) getPresenter()).showBindCardNotice();
            }
        });
    }

    @Override
    public Object createPresenter() {
        // Presenter creation goes through newPresenter; every cast of getPresenter() in this class
        // relies on it returning a TransferInfoPresenter.
        return newPresenter();
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "转让信息", "转让说明");

        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps on the title's right text before order info has loaded are ignored.
                if (null != ((TransferInfoPresenter) getPresenter()).transferInfo) {

                    // The link is the stored explanation address with the login token appended as
                    // a query parameter, e.g. base "B" and token "t" give "B?token=t".
                    String url = PrefsStore.getStringNotClear(false, "transfer_explain", "") + "?token=" + PrefsStore.getString("token", "");
                    CommonUtil.routeUrl(TransferInfoActivity.this, url);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are dropped and the handler reference cleared before
        // super.onDestroy(), so no queued tick reaches the views of a destroyed activity.
        if (((TransferInfoPresenter) getPresenter()).countdownHandler != null) {
            ((TransferInfoPresenter) getPresenter()).countdownHandler.removeCallbacksAndMessages(null);
            ((TransferInfoPresenter) getPresenter()).countdownHandler = null;
        }

        // Disposing the presenter's subscription stops further callbacks into this activity once
        // it is gone.
        if (((TransferInfoPresenter) getPresenter()).disposable != null) {
            ((TransferInfoPresenter) getPresenter()).disposable.dispose();
        }

        super.onDestroy();
    }

    @OnClick({ R.id.rl_protocol, R.id.rl_coupon, R.id.rl_value, R.id.rl_turnIn})
    public void onViewClicked(View view) {

        // Rapid repeated taps are dropped here, on top of the debouncing done by the binding's
        // listeners.
        if (CommonUtil.isFastClick()) return;

        switch (view.getId()) {

            case R.id.rl_protocol:
                String url1 = PrefsStore.getStringNotClear(false, "transfer_protocol", "") + "?token=" + PrefsStore.getString("token", "");
                CommonUtil.routeUrl(this, url1);
                break;
            case R.id.rl_coupon:
                // The coupon page opens only after order info has loaded; earlier taps do nothing.
                if (null == ((TransferInfoPresenter) getPresenter()).transferInfo) break;
                // The coupon URL is built from the loaded order: coupon_url, then token, productid
                // and total_money as query parameters, e.g. "C?token=t&productid=7&money=500".
                String url = ((TransferInfoPresenter) getPresenter()).transferInfo.getData().getCoupon_url() + "?token=" + PrefsStore.getString("token", "") +
                        "&productid=" + ((TransferInfoPresenter) getPresenter()).transferInfo.getData().getProductid() + "&money=" + ((TransferInfoPresenter) getPresenter()).transferInfo.getData().getTotal_money();
                CommonUtil.routeUrl(this, url);
                break;

            // Handled wholly by the presenter; the activity keeps no toggle state of its own.
            case R.id.rl_value:
                ((TransferInfoPresenter) getPresenter()).toggleOldAmountRows();
                break;
            case R.id.rl_turnIn:
                ((TransferInfoPresenter) getPresenter()).loadPayList();
                break;
        }
    }

    public TransferInfoPresenter newPresenter() {
        return new TransferInfoPresenter();
    }

}
