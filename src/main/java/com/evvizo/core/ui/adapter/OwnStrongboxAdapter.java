/*
 * Binds regular asset rows like the selectable strongbox list but with no choice icon: order
 * number, remaining and held term text, status, rate without its percent sign, yield, days and
 * principal in yuan.
 */
package com.evvizo.core.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.RegularAssetsModel;

import java.util.List;

public class OwnStrongboxAdapter extends BaseQuickAdapter{


    public OwnStrongboxAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (RegularAssetsModel.ListBean)o);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, RegularAssetsModel.ListBean listBean){
        TextView textView=(TextView)baseViewHolder.getView(R.id.tv_orderNum);
        baseViewHolder.setText(R.id.tv_orderNum,listBean.getOrder_no());
        baseViewHolder.setText(R.id.tv_laveDays, listBean.getEnd_word());
        // tv_laveDays is forced visible on every bind, even when end_word is empty, so a recycled
        // row that had it hidden shows it again.
        baseViewHolder.getView(R.id.tv_laveDays).setVisibility(View.VISIBLE);
        // Only text_status "0" hides the status; end_text is set only in the visible branch, so a
        // hidden view keeps whatever text it had before.
        if("0".equals(listBean.getText_status())){
            baseViewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
        }else{
            baseViewHolder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_state, listBean.getEnd_text());
        }
        baseViewHolder.setText(R.id.tv_haveDays, listBean.getTerm_word());
        baseViewHolder.setText(R.id.tv_rate,listBean.getToday_rate().replace("%",""));
        baseViewHolder.setText(R.id.tv_inCome,listBean.getTotal_yield());
        baseViewHolder.setText(R.id.tv_endTime, listBean.getInvest_days());
        baseViewHolder.setText(R.id.tv_capital, "原始本金" + " " + listBean.getLock_principal() + "元");

    }

}
