/*
 * Renders reward coupons in a BaseQuickAdapter list. convert casts each item to RewardCouponBean,
 * and bindCoupon fills in the name, intro, optional expiry, amount and a use button. The use
 * button opens the coupon's URL through CommonUtil.routeUrl and then notifies the UseListener. The
 * constructor keeps the context for that routing call.
 */
package com.evvizo.core.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.util.CommonUtil;

import java.util.List;

public class TurnResultAdapter extends BaseQuickAdapter {

    private UseListener listener;
    /* 回调监听 */
    public interface UseListener {
        void onUse();
    }

    private Context context;
    public TurnResultAdapter(int layoutResId, List<OrderIdModel.RewardCouponBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindCoupon(BaseViewHolder helper, final OrderIdModel.RewardCouponBean model){
        helper.setText(R.id.tv_name, model.getName());
        helper.setText(R.id.tv_content, model.getIntro());
        // A null or empty end time hides tv_time through setGone(false). Otherwise the date goes
        // inside an HTML font tag, so only the date itself is coloured.
        if (TextUtils.isEmpty(model.getValid_Time_end())){
            helper.setGone(R.id.tv_time, false);
        } else {
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, Html.fromHtml("有效期至:<font color = '#FC9010'>" + model.getValid_Time_end() + "</font>"));
        }
        // Money mode "1" makes the unit INVISIBLE, which keeps its space so tv_rate stays aligned.
        // Any other mode, including null, shows the unit. Both branches set the same amount.
        if (model.getMoney_mode() != null && model.getMoney_mode().equals("1")){
            helper.getView(R.id.tv_unit).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_rate, model.getMoney());
        } else {
            helper.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_rate, model.getMoney());
        }
        final Button bt_use= helper.getView(R.id.bt_use);
        // Product id "0" hides the button, and null or any other id shows it. Visibility is set in
        // both branches because a recycled row may still hold an earlier coupon's state.
        if (model.getProductid() != null && model.getProductid().equals("0")) {
            bt_use.setVisibility(View.GONE);
        } else {
            bt_use.setVisibility(View.VISIBLE);
            // Each bind replaces the reused button's listener with one that captures this row's
            // model, so the routed URL matches the coupon on screen.
            bt_use.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CommonUtil.routeUrl(context, model.getUrl());
                    if (listener != null) {
                        listener.onUse();
                    }
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        OrderIdModel.RewardCouponBean model = (OrderIdModel.RewardCouponBean) obj;
        bindCoupon(helper, model);
    }
}
