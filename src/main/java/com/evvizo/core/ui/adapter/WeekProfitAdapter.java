/*
 * Binds regular-asset profit rows using the same row ids as WeekAssetsAdapter. The two value
 * fields show today's rate and the trade principal.
 */
package com.evvizo.core.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.RegularAssetsModel;

import java.util.List;

public class WeekProfitAdapter extends BaseQuickAdapter{


    public WeekProfitAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindProfit(BaseViewHolder helper, final RegularAssetsModel.ListBean model){
        // Here left_text labels tv_expect_profit_text and right_text labels tv_earn_profit_text.
        // The values under them are today_rate and trade_principal.
        helper.setText(R.id.tv_end_word, model.getEnd_word())
                .setText(R.id.tv_contract_no, model.getOrder_no())
                .setText(R.id.tv_expect_profit_text, model.getLeft_text())
                .setText(R.id.tv_earn_profit_text, model.getRight_text())
                .setText(R.id.tv_expect_profit, model.getToday_rate())
                .setText(R.id.tv_earn_profit, model.getTrade_principal());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RegularAssetsModel.ListBean model = (RegularAssetsModel.ListBean) item;
        bindProfit(helper, model);
    }
}
