/*
 * Binds red packet record rows in a grouped list. Rows with an empty title act as group headers,
 * and titled rows are records. Each bind decides whether a header shows by comparing the row's
 * group time with the previous row in getData(), so the list must be ordered by group with each
 * header before its records. The remaining-balance line is handled separately from the header or
 * record choice.
 */
package com.evvizo.core.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.RedPacketRecordModel;

import java.util.List;

public class RedPacketRecordAdapter extends BaseQuickAdapter<RedPacketRecordModel.TotalListBean.ListBean, BaseViewHolder> {
    public RedPacketRecordAdapter(@LayoutRes int layoutResId, @Nullable List<RedPacketRecordModel.TotalListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketRecordModel.TotalListBean.ListBean item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, RedPacketRecordModel.TotalListBean.ListBean item) {
        if (helper.getAdapterPosition() > 1 && (TextUtils.equals(item.getC_group_time(), getData().get((helper.getAdapterPosition() - 1)).getC_group_time()))) {
        }

        // setGone shows a view when passed true and sets it GONE otherwise. Every branch sets both
        // ll_head and rl_item because rows are recycled.
        if (TextUtils.isEmpty(item.getTitle())) {
            // Position 0 always shows its header and position 1 never does. From position 2 on, a
            // header shows only when its group time differs from the previous row's: group times A
            // then A hide it, while A then B show it.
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
            helper.setText(R.id.trade_amount, item.getRpcfg_money());
            helper.setText(R.id.trade_time, item.getC_time());
            helper.setText(R.id.trade_state, "");
            helper.setGone(R.id.tv_trade_ticket_info, false);

            helper.setTextColor(R.id.trade_amount, mContext.getResources().getColor(R.color.color_EE5F50));

        }

        // This check runs for headers and records alike, so a header row with a residue balance
        // also shows rl_residue_balance.
        if (TextUtils.isEmpty(item.getResidue_balance())) {
            helper.setGone(R.id.rl_residue_balance, false);
        } else {
            helper.setGone(R.id.rl_residue_balance, true);
            helper.setText(R.id.tv_residue_balance, item.getResidue_balance());
        }
    }

}
