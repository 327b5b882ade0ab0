/*
 * Binds rows of regular asset holdings that carry a selection mark: order number, remaining and
 * held term text, status, rate, yield, days and principal, plus a checked or unchecked icon driven
 * by each item's isChoose flag. The adapter only reads that flag, so whatever toggles it has to
 * rebind the row for the icon to change.
 */
package com.evvizo.core.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.RegularAssetsModel;

import java.util.List;

public class MyStrongboxAdapter extends BaseQuickAdapter {
    public MyStrongboxAdapter(int layoutResId, List data) {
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
        baseViewHolder.getView(R.id.tv_laveDays).setVisibility(View.VISIBLE);
        // A text_status of "0" hides tv_state; any other value, null included, shows it with
        // end_text.
        if("0".equals(listBean.getText_status())){
            baseViewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
        }else{
            baseViewHolder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_state, listBean.getEnd_text());
        }
        baseViewHolder.setText(R.id.tv_haveDays, listBean.getTerm_word());
        // The percent sign is stripped from the rate, so "4.5%" is shown as "4.5".
        baseViewHolder.setText(R.id.tv_rate,listBean.getToday_rate().replace("%",""));
        baseViewHolder.setText(R.id.tv_inCome,listBean.getTotal_yield());
        baseViewHolder.setText(R.id.tv_endTime, listBean.getInvest_days());
        // The principal follows a fixed label and ends with the yuan sign, for example "原始本金
        // 1000元".
        baseViewHolder.setText(R.id.tv_capital, "原始本金" + " " + listBean.getLock_principal() + "元");
        ImageView imageView=(ImageView)baseViewHolder.getView(R.id.img_choose);
        if(listBean.isChoose()){
            imageView.setImageResource(R.mipmap.icon_choice_selected);
        }else {
            imageView.setImageResource(R.mipmap.icon_choice_not_selected);
        }


    }
}
