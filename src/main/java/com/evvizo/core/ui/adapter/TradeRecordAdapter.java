/*
 * Binds trade record rows in a list where empty-title rows are group headers and titled rows are
 * trades. Header visibility compares each row's group time with the previous row's in getData(),
 * so rows must be ordered with each group's header first. Trade rows show amount, time, status and
 * an optional coupon note. The amount is colored by order type.
 */
package com.evvizo.core.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.TradeRecordModel;

import java.util.List;

public class TradeRecordAdapter extends BaseQuickAdapter<TradeRecordModel.TotalListBean.ListBean, BaseViewHolder> {
    public TradeRecordAdapter(@LayoutRes int layoutResId, @Nullable List<TradeRecordModel.TotalListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeRecordModel.TotalListBean.ListBean item) {
        bindTradeRecord(helper, item);
    }

    protected void bindTradeRecord(BaseViewHolder helper, TradeRecordModel.TotalListBean.ListBean item) {
        if (helper.getAdapterPosition() > 1 && (TextUtils.equals(item.getC_group_time(), getData().get((helper.getAdapterPosition() - 1)).getC_group_time()))) {
        }

        if (TextUtils.isEmpty(item.getTitle())) {
            // Position 0 always shows its header and position 1 never does. From position 2 on, a
            // header shows only when its group time differs from the row before, so A after A is
            // hidden.
            if (helper.getAdapterPosition() != 0 && (helper.getAdapterPosition() <= 1 || TextUtils.equals(item.getC_group_time(), getData().get((helper.getAdapterPosition() - 1)).getC_group_time()))) {
                helper.setGone(R.id.ll_head, false);
                helper.setGone(R.id.rl_item, false);
            } else {
                helper.setGone(R.id.ll_head, true);
                helper.setGone(R.id.rl_item, false);
                helper.setText(R.id.tv_trade_month, item.getC_group_time());
            }

        } else {
            helper.setGone(R.id.ll_head, false);
            helper.setGone(R.id.rl_item, true);
            helper.setText(R.id.trade_title, item.getTitle());
            helper.setText(R.id.trade_amount, item.getTrade_money());
            helper.setText(R.id.trade_time, item.getC_time());
            helper.setText(R.id.trade_state, item.getOrder_status());

            // The coupon line is set both ways on each bind because rows are recycled. Empty or
            // null coupon_info hides it.
            if (TextUtils.isEmpty(item.getCoupon_info())) {
                helper.setGone(R.id.tv_trade_ticket_info, false);
            } else {
                helper.setGone(R.id.tv_trade_ticket_info, true);
                helper.setText(R.id.tv_trade_ticket_info, item.getCoupon_info());
            }

            // Order types 1, 2 and 3 map to color_EE5F50, color_83BA25 and color_999999. Any other
            // type leaves the amount's current color in place.
            if ("1".equals(item.getOrder_type())) {
                helper.setTextColor(R.id.trade_amount, mContext.getResources().getColor(R.color.color_EE5F50));
            } else if ("2".equals(item.getOrder_type())) {
                helper.setTextColor(R.id.trade_amount, mContext.getResources().getColor(R.color.color_83BA25));
            } else if ("3".equals(item.getOrder_type())) {
                helper.setTextColor(R.id.trade_amount, mContext.getResources().getColor(R.color.color_999999));
            }
        }
    }

}
