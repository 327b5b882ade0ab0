/*
 * Lists per-product profit entries with the product name and a plus-signed amount, and changes the
 * row by the profitType string fixed at construction. That string is compared with two string
 * resources read through the application instance, so callers must pass exactly one of those
 * resource texts to get the matching row.
 */
package com.evvizo.core.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.UserAssetsModel;

import java.util.List;

public class ProfitAdapter extends BaseQuickAdapter {
    private String profitType;

    public ProfitAdapter( int layoutResId, List data, String profitType) {
        super(layoutResId, data);
        this.profitType=profitType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProfit(helper,(UserAssetsModel.ListBean)item);
    }

    protected void bindProfit(BaseViewHolder baseViewHolder,UserAssetsModel.ListBean listBean){
        // The time column hides for yesterday and total profit and shows for any other type; the
        // icon shows only for total profit, so the yesterday type hides both.
        if(profitType.equals(JinrApp.getInstance().getResources().getString(R.string.yesterday_profit))||profitType.equals(JinrApp.getInstance().getResources().getString(R.string.all_profit))){
            baseViewHolder.setGone(R.id.profit_time,false);
        }else{
            baseViewHolder.setGone(R.id.profit_time,true);
        }
        if(profitType.equals(JinrApp.getInstance().getResources().getString(R.string.all_profit))){
            baseViewHolder.setGone(R.id.icon,true);
        }else{
            baseViewHolder.setGone(R.id.icon,false);
        }
        baseViewHolder.setText(R.id.profit_name,listBean.getProduct_name());
        baseViewHolder.setText(R.id.profit_money,"+"+listBean.getTotal_money());
    }
}
