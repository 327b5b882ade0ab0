/*
 * Lists trade records with title, amount, time and status text, and picks a direction icon from
 * order_type. The icon is chosen on every bind, so each recycled row gets the icon for its own
 * record.
 */
package com.evvizo.core.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.TradeRecordModel;

import java.util.List;

public class ProductTradeRecordAdapter extends BaseQuickAdapter {

    public ProductTradeRecordAdapter( int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (TradeRecordModel.TotalListBean.ListBean) item);
    }

    protected void bindRecord(BaseViewHolder baseViewHolder, TradeRecordModel.TotalListBean.ListBean listBean){
        baseViewHolder.setText(R.id.trade_title,listBean.getTitle());
        baseViewHolder.setText(R.id.trade_amount,listBean.getTrade_money());
        baseViewHolder.setText(R.id.trade_time,listBean.getC_time());
        // order_type "1" shows the turn-in icon, "2" the turn-out icon and "999" the weekly expiry
        // icon; null or any other value falls to the transfer icon. Putting the constant first in
        // equals keeps a null type from throwing.
        if ("1".equals(listBean.getOrder_type())){
            baseViewHolder.setImageDrawable(R.id.img_in_or_out,mContext.getResources().getDrawable(R.mipmap.icon_turn_in));
        }else if("2".equals(listBean.getOrder_type())){
            baseViewHolder.setImageDrawable(R.id.img_in_or_out,mContext.getResources().getDrawable(R.mipmap.icon_turn_out));
        }else if ("999".equals(listBean.getOrder_type())){//周周交易
            baseViewHolder.setImageDrawable(R.id.img_in_or_out,mContext.getResources().getDrawable(R.mipmap.icon_week_expire));
        } else {
            baseViewHolder.setImageDrawable(R.id.img_in_or_out,mContext.getResources().getDrawable(R.mipmap.icon_transfer));
        }
        baseViewHolder.setText(R.id.trade_state,listBean.getOrder_status());
    }
}
