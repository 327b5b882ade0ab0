/*
 * Binds regular-asset rows. convert casts each item to RegularAssetsModel.ListBean, and bindAsset
 * copies its text fields into the row.
 */
package com.evvizo.core.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.RegularAssetsModel;

import java.util.List;

public class WeekAssetsAdapter extends BaseQuickAdapter{


    public WeekAssetsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindAsset(BaseViewHolder helper, final RegularAssetsModel.ListBean model){
        // Here right_text labels tv_expect_profit_text and left_text labels tv_earn_profit_text,
        // the reverse of WeekProfitAdapter's mapping on the same ids. The two values shown are
        // trade principal and total yield.
        helper.setText(R.id.tv_end_word, model.getEnd_word())
                .setText(R.id.tv_contract_no, model.getOrder_no())
                .setText(R.id.tv_expect_profit_text, model.getRight_text())
                .setText(R.id.tv_earn_profit_text, model.getLeft_text())
                .setText(R.id.tv_expect_profit, model.getTrade_principal())
                .setText(R.id.tv_earn_profit, model.getTotal_yield());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RegularAssetsModel.ListBean model = (RegularAssetsModel.ListBean) item;
        bindAsset(helper, model);
    }
}
