/*
 * Binds transfer rows showing the rate, trade money, product name with order number, remaining
 * days, and a discount with a fixed unit suffix.
 */
package com.evvizo.core.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.TransferInfoModel;

import java.util.List;

public class TransferAdapter extends BaseQuickAdapter<TransferInfoModel.ListBean, BaseViewHolder> {

    public TransferAdapter(@LayoutRes int layoutResId, @Nullable List<TransferInfoModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferInfoModel.ListBean item) {
        bindTransfer(helper, item);
    }

    protected void bindTransfer(BaseViewHolder helper, TransferInfoModel.ListBean item) {
        TextView rate = helper.getView(R.id.tv_rate);
        TextView money = helper.getView(R.id.tv_money);
        TextView name = helper.getView(R.id.tv_name);
        TextView days = helper.getView(R.id.tv_days);
        TextView discount = helper.getView(R.id.tv_discount);

        // Concatenating with an empty string turns each value into text whatever its type.
        rate.setText(""+item.getRate());
        money.setText(item.getTrade_money());
        // The product name and order number are joined by one space, so P and N1 give P N1.
        name.setText(""+item.getProduct_name()+" "+item.getOrder_no());
        days.setText(""+item.getRest_days());
        // The unit suffix follows the reduce-money value directly, with no space between them.
        discount.setText(""+item.getReducemoney()+"元");
    }

}
