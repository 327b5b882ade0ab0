/*
 * Renders a flat record list in which items with an empty name act as group headers and the rest
 * as yield entries. Each row holds both a header block (ll_head) and an entry block (rl_item).
 * bindRecord shows one block or neither, based on the item and on the previous item's group time.
 * The residue balance shows for any item that has one.
 */
package com.evvizo.core.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.WeekRecordModel;

import java.util.List;

public class WeekRecordAdapter extends BaseQuickAdapter{


    public WeekRecordAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindRecord(BaseViewHolder helper, final WeekRecordModel.TotalListBean.ListBean model){


        if (helper.getAdapterPosition() > 1
                && TextUtils.equals(model.getC_group_time(), ((WeekRecordModel.TotalListBean.ListBean) getData().get(helper.getAdapterPosition() - 1)).getC_group_time()))
            ;

        if (TextUtils.isEmpty(model.getName())) {
            // A nameless item shows its header at position 0, or at a position above 1 whose
            // predecessor has a different group time. Otherwise, including position 1, both blocks
            // are hidden and the row collapses. Example: if items 2 and 3 share group A and item 3
            // is nameless, row 3 is hidden.
            if (helper.getAdapterPosition() == 0 || (helper.getAdapterPosition() > 1 && !TextUtils.equals(model.getC_group_time(), ((WeekRecordModel.TotalListBean.ListBean) getData().get(helper.getAdapterPosition() - 1)).getC_group_time()))) {
                helper.setGone(R.id.ll_head, true);
                helper.setGone(R.id.rl_item, false);
                helper.setText(R.id.tv_trade_month, model.getC_group_time());
            }else {
                helper.setGone(R.id.ll_head, false);
                helper.setGone(R.id.rl_item, false);
            }

        } else {
            helper.setGone(R.id.ll_head, false);
            helper.setGone(R.id.rl_item, true);

            // Entry rows always clear trade_state, hide the ticket info and set the amount colour,
            // so a recycled row keeps nothing from its last bind.
            helper.setText(R.id.trade_title, model.getName())
                    .setText(R.id.trade_amount, model.getYield_money())
                    .setText(R.id.trade_time, model.getYield_date())
                    .setText(R.id.trade_state,"")

                    .setGone(R.id.tv_trade_ticket_info, false)
                    .setTextColor(R.id.trade_amount, mContext.getResources().getColor(R.color.color_EE5F50));

        }

        // Headers and entries both pass through here; a null or empty residue balance hides its
        // row.
        if (TextUtils.isEmpty(model.getResidue_balance())){
            helper.setGone(R.id.rl_residue_balance, false);
        } else {
            helper.setGone(R.id.rl_residue_balance, true);
            helper.setText(R.id.tv_residue_balance, model.getResidue_balance());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WeekRecordModel.TotalListBean.ListBean model = (WeekRecordModel.TotalListBean.ListBean) item;
        bindRecord(helper, model);
    }

}
