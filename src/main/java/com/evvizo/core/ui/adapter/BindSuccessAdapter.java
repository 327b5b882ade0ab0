/*
 * Fills reward rows shown after a card is bound: name, intro, an optional expiry date, the amount
 * with or without its unit, and an optional use button. Pressing the button logs a tracking event,
 * routes to the reward's URL with the constructor's context, and then tells the registered
 * UseCallback, if there is one.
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
import com.evvizo.core.model.BindCardMessageModel;
import com.evvizo.core.tracking.ClickTracker;
import com.evvizo.core.util.CommonUtil;

import java.util.List;

public class BindSuccessAdapter extends BaseQuickAdapter{
    private Context context;

    public BindSuccessAdapter(int layoutResId, List<BindCardMessageModel.RewardInfoBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReward(helper,(BindCardMessageModel.RewardInfoBean)item);
    }

    protected void bindReward(BaseViewHolder baseViewHolder,final BindCardMessageModel.RewardInfoBean rewardInfoBean){
        baseViewHolder.setText(R.id.tv_name,rewardInfoBean.getName());
        baseViewHolder.setText(R.id.tv_content,rewardInfoBean.getIntro());
        // A null or empty end time collapses tv_time (setGone with false means GONE); otherwise it
        // shows the prefix with the date coloured orange through Html.fromHtml.
        if(TextUtils.isEmpty(rewardInfoBean.getValid_Time_end())){
            baseViewHolder.setGone(R.id.tv_time,false);
        }else{
            baseViewHolder.setGone(R.id.tv_time,true);
            baseViewHolder.setText(R.id.tv_time, Html.fromHtml("有效期至:" + "<" + "font color = '#FC9010'>" + rewardInfoBean.getValid_Time_end() + "</" + "font>"));
        }
        String money_mode=rewardInfoBean.getMoney_mode();
        // Only money_mode "1" hides the unit, and it uses INVISIBLE so tv_rate keeps its place;
        // null or any other mode shows it, and the amount text is the same in both cases.
        if(money_mode!=null&&money_mode.equals("1")){
            baseViewHolder.getView(R.id.tv_unit).setVisibility(View.INVISIBLE);
            baseViewHolder.setText(R.id.tv_rate,rewardInfoBean.getMoney());
        }else{
            baseViewHolder.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_rate,rewardInfoBean.getMoney());
        }
        Button button=baseViewHolder.getView(R.id.bt_use);
        String toProduct=rewardInfoBean.getProductid();
        // Product id "0" hides the button; null or any other id shows it and installs a new
        // listener over the one a recycled row had.
        if(toProduct!=null&&toProduct.equals("0")){
            button.setVisibility(View.GONE);
        }else{
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ClickTracker.trackBindButtonClick("USE_TICKET_BUTTON_NEXT");
                    CommonUtil.routeUrl(context,rewardInfoBean.getUrl());
                    if (callback != null) {
                        callback.onTicketUsed();
                    }
                }
            });

        }

    }

    public interface UseCallback {
        void onTicketUsed();
    }

    /**
     * Read inside the click, not at bind time, so setting it after rows are shown still applies to
     * them.
     */
    private UseCallback callback;

    public void setUseCallback(UseCallback callback) {
        this.callback = callback;
    }
}
