/*
 * Binds total-profit detail rows. Each row shows a name, a yield amount with a plus sign, and the
 * yield date.
 */
package com.evvizo.core.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.TotalProfitDetailModel;

import java.util.List;

/**
 * 总收益详情列表Adapter
 */
public class TotalProfitDetailAdapter extends BaseQuickAdapter<TotalProfitDetailModel.ListBean, BaseViewHolder> {
    public TotalProfitDetailAdapter(@LayoutRes int layoutResId, @Nullable List<TotalProfitDetailModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalProfitDetailModel.ListBean item) {
        bindTotalProfitDetail(helper, item);
    }

    /**
     * SuppressLint silences the lint warning about passing concatenated text to setText.
     */
    @SuppressLint("SetTextI18n")
    protected void bindTotalProfitDetail(BaseViewHolder helper, TotalProfitDetailModel.ListBean item) {
        // Icon and time visibility are set on every bind so a recycled row cannot keep another
        // state.
        helper.setGone(R.id.icon, false);
        helper.setGone(R.id.profit_time, true);
        helper.setText(R.id.profit_name, item.getName());
        // The plus sign is prepended as text, so a yield of 3.50 shows +3.50.
        helper.setText(R.id.profit_money, "+" + item.getYield_money());
        helper.setText(R.id.profit_time, item.getYield_date());
    }
}
