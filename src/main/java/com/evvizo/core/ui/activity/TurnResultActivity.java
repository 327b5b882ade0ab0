/*
 * Shows the result of a transfer-in order: a step timeline fetched from the server, any reward
 * coupons and an optional ad image, all driven by extras on the launching Intent. initData reads
 * an order id and a serialized OrderIdModel and asks TurnResultPresenter for order details. On
 * success it fills the timeline through initContent, while coupons and the ad come straight from
 * the OrderIdModel. When fromWeb is "from_web", the order id is stored, a PayEvent is posted, and
 * the finish button only closes the page instead of also opening MyAssetsActivity.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.ItemTurnResultView;
import com.evvizo.core.event.PayEvent;
import com.evvizo.core.model.OrderDetailInfoModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.adapter.TurnResultAdapter;
import com.evvizo.core.ui.presenter.TurnResultPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 转入结果页面
 */

public class TurnResultActivity extends BaseActivity {

    @BindView(R.id.ll_result_content)
    LinearLayout mLlResultContent;
    @BindView(R.id.ll_welfare)
    LinearLayout mLlWelfare;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.tv_residue_balance)
    TextView mTvResidueBalance;
    @BindView(R.id.ll_residue_balance)
    LinearLayout mLlResidueBalance;
    /**
     * Order title from the detail response; initTitle uses it only if it is already set, otherwise
     * initContent writes it later.
     */
    private String title;

    /**
     * Taken from the first ad entry only; adUrl must be non-empty for an image click to act.
     */
    private String adUrl;
    private String adId;
    private String adPhoto;
    /**
     * List given to the adapter in initRecyclerView; coupons are appended here and then the
     * adapter is refreshed.
     */
    private ArrayList<OrderIdModel.RewardCouponBean> rewardCoupons;
    private TurnResultAdapter adapter;
    private OrderIdModel orderIdModel;
    /**
     * Compared with TextUtils.equals, so a null extra just means the web flow is not in use.
     */
    private String fromWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_result;
    }

    @Override
    public void initData(Bundle bundle) {
        GrowingIO.getInstance().setPageName(this, "转入转出结果界面");
        Intent intent = getIntent();
        if (intent != null) {
            String orderId = intent.getStringExtra("order_id");
            orderIdModel = (OrderIdModel) intent.getSerializableExtra("order_info");
            fromWeb = intent.getStringExtra("from_web");

            // This path reads orderIdModel directly, so it expects the "order_info" extra to be
            // present.
            if (TextUtils.equals("from_web", fromWeb)) {
                PrefsStore.putValue("order_id", (Object) orderIdModel.getOrderid());
                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new PayEvent());
            }

            // Details are requested only when an order id exists; on error the timeline stays
            // empty.
            if (!TextUtils.isEmpty(orderId)) {
                ((TurnResultPresenter) getPresenter()).getOrderDetail(orderId, new ResultCallback<OrderDetailInfoModel>() {
                    @Override
                    public void onSuccess(OrderDetailInfoModel data) {
                        initContent(data);
                    }

                    @Override
                    public void onError(Exception ex) {
                    }
                });
            }
        }
        // Must run before the coupon block, which fills the rewardCoupons and adapter created
        // here.
        initRecyclerView();
        if (orderIdModel != null) {
            List<OrderIdModel.RewardCouponBean> rewardCoupon = orderIdModel.getReward_coupon();
            if (rewardCoupon == null || rewardCoupon.size() == 0) {
                mLlWelfare.setVisibility(View.GONE);
            } else {
                mLlWelfare.setVisibility(View.VISIBLE);
                rewardCoupons.addAll(rewardCoupon);
                adapter.notifyDataSetChanged();
            }
            List<OrderIdModel.AdBean> adList = orderIdModel.getAd();
            if (adList != null && adList.size() > 0) {
                adUrl = adList.get(0).getUrl();
                adId = adList.get(0).getAdid();
                adPhoto = adList.get(0).getPhoto();
                // An ad without a photo hides the image, so adUrl is never reached by a click.
                if (TextUtils.isEmpty(adPhoto)) {
                    mIvBg.setVisibility(View.GONE);
                } else {
                    CommonUtil.loadImage(adPhoto, mIvBg);
                }
            } else {
                mIvBg.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Turns each list entry into an ItemTurnResultView appended to mLlResultContent, forming a
     * vertical timeline. Status "1" gets the selected icon and darker text. The connector below a
     * row turns blue only when the next row is also "1", and the last row's connector is hidden.
     * For statuses [1, 1, 0], row 0 gets a blue line, row 1 a default line and row 2 none.
     */
    private void initContent(OrderDetailInfoModel data) {
        title = data.getTitle();
        getCommonTitleText().setText(title);
        List<OrderDetailInfoModel.ListBean> listBeen = data.getList();
        for (int i = 0; i < listBeen.size(); i++) {
            OrderDetailInfoModel.ListBean listBean = listBeen.get(i);
            ItemTurnResultView itemTurnResultView = new ItemTurnResultView(this);
            TextView tvDescribe = itemTurnResultView.getTvDescribe();
            TextView tvTime = itemTurnResultView.getTvTime();
            if ("1".equals(listBean.getStatus())) {
                itemTurnResultView.getIvState().setImageResource(R.mipmap.icon_choice_selected);
                tvDescribe.setTextColor(getResources().getColor(R.color.color_333333));
                tvTime.setTextColor(getResources().getColor(R.color.color_666666));
                // The bounds check keeps get(i + 1) from reading past the last entry.
                if (i < listBeen.size() - 1) {
                    if ("1".equals(listBeen.get(i + 1).getStatus())) {
                        itemTurnResultView.getViewLine().setBackgroundColor(getResources().getColor(R.color.color_0C72E3));
                    }
                }
            }
            tvDescribe.setText(listBean.getContent());
            tvTime.setText(listBean.getTime());
            if (i == listBeen.size() - 1)
                itemTurnResultView.getViewLine().setVisibility(View.GONE);
            CommonUtil.loadSmallImage(listBean.getImage(), itemTurnResultView.getIvState());
            // A failed addView is logged and the loop goes on to the next entry.
            try {
                mLlResultContent.addView(itemTurnResultView);
            } catch (Exception e) {
                Logger.e("BaseActivity", "TurnResultActivity.initContent：" + e.toString());
            }
            // Reads only data, so every pass gives the same result; an empty list never reaches
            // it.
            if (!TextUtils.isEmpty(data.getResidue_balance()) && TextUtils.equals("1", data.getIs_balance())) {
                mLlResidueBalance.setVisibility(View.VISIBLE);
                mTvResidueBalance.setText("剩余余额：" + data.getResidue_balance());
            } else {
                mLlResidueBalance.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcv.setLayoutManager(layoutManager);
        rewardCoupons = new ArrayList<>();
        adapter = new TurnResultAdapter(R.layout.item_success, rewardCoupons, this);
        mRcv.setAdapter(adapter);
    }

    @Override
    public Object createPresenter() {

        return newPresenter();
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(0, "转入成功", "完成");
        if (!TextUtils.isEmpty(title)) {
            getCommonTitleText().setText(title);
        }
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
                // In the web flow only finish() runs; otherwise the assets page is opened too.
                if (!TextUtils.equals("from_web", fromWeb)) {
                    TurnResultActivity activity = TurnResultActivity.this;
                    Intent intent = new Intent(TurnResultActivity.this, MyAssetsActivity.class);
                    // An Activity is always a Context, so the VdsAgent.startActivity branch is the
                    // one taken.
                    if (!(activity instanceof Context)) {
                        activity.startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) activity, intent);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_bg, R.id.ll_welfare})
    public void onViewClicked(View view) {
        if (CommonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_bg:
                // Reports an ad statistic with adId before routing to adUrl.
                if (!TextUtils.isEmpty(adUrl)) {
                    BasePresenter.reportAdStats("GuangGao_ADVERTISEMENT", adId);
                    CommonUtil.routeUrl(TurnResultActivity.this, adUrl);
                }
                break;
        }
    }

    /**
     * getPresenter() is cast to TurnResultPresenter in initData, so this must return that type.
     */
    public TurnResultPresenter newPresenter() {
        return new TurnResultPresenter();
    }
}
