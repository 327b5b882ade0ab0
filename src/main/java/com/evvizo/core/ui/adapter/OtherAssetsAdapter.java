/*
 * Binds regular asset rows without a selection mark: order number, term texts, days, principal,
 * rate, yield and status. Unlike the strongbox adapters, the rate keeps its original text, the
 * principal has no unit suffix, and empty term texts collapse their views.
 */
package com.evvizo.core.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.RegularAssetsModel;

import java.util.List;

public class OtherAssetsAdapter extends BaseQuickAdapter {
    public OtherAssetsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (RegularAssetsModel.ListBean)o);
    }

    protected void bindItem(BaseViewHolder baseViewHolder,RegularAssetsModel.ListBean listBean){

        baseViewHolder.setText(R.id.tv_orderNum,listBean.getOrder_no());
        baseViewHolder.setText(R.id.tv_laveDays, listBean.getEnd_word());
        baseViewHolder.setText(R.id.tv_endTime, listBean.getInvest_days());
        baseViewHolder.setText(R.id.tv_capital, "原始本金" + " " + listBean.getLock_principal());
        baseViewHolder.setText(R.id.tv_rate, listBean.getToday_rate());
        baseViewHolder.setText(R.id.tv_inCome, listBean.getTotal_yield());
        baseViewHolder.setText(R.id.tv_haveDays, listBean.getTerm_word());
        baseViewHolder.setText(R.id.tv_state, listBean.getEnd_text());
        // The text is set first and visibility is decided after: status "0" collapses tv_state,
        // and anything else, null included, shows it.
        if ("0".equals(listBean.getText_status())) {
            baseViewHolder.setGone(R.id.tv_state, false);
        }else{
            baseViewHolder.setGone(R.id.tv_state, true);
        }
        // Each term label collapses when its text is null or empty; a blank end_word hides
        // tv_laveDays, so the row does not keep an empty gap.
        if (TextUtils.isEmpty(listBean.getEnd_word())) {
            baseViewHolder.setGone(R.id.tv_laveDays, false);
        } else {
            baseViewHolder.setGone(R.id.tv_laveDays, true);
        }

        if (TextUtils.isEmpty(listBean.getTerm_word())) {
            baseViewHolder.setGone(R.id.tv_haveDays, false);
        } else {
            baseViewHolder.setGone(R.id.tv_haveDays, true);
        }
    }
}
