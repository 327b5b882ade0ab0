/*
 * Binds withdrawal rows built on MoneyRegularListModel items, filling the order, term, rate, yield
 * and principal texts, and mirrors each item's isSelect flag on the img_choose view.
 */
package com.evvizo.core.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.MoneyRegularListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财提现
 */

public class TicketWithdrawAdapter extends BaseQuickAdapter<MoneyRegularListModel.ListBean, BaseViewHolder> {

    public TicketWithdrawAdapter(List<MoneyRegularListModel.ListBean> data) {
        // The layout is fixed to item_ticket_withdraw, and a null list is replaced by a new empty
        // ArrayList, so the adapter always starts with a list it can add to.
        super(R.layout.item_ticket_withdraw, null != data ? data : new ArrayList<MoneyRegularListModel.ListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyRegularListModel.ListBean item) {
        bindTicketWithdraw(helper, item);
    }

    protected void bindTicketWithdraw(BaseViewHolder helper, MoneyRegularListModel.ListBean item) {
        helper.setText(R.id.tvOrderName, item.getOrder_no())
                .setText(R.id.tvEndWord, item.getEnd_word())
                .setText(R.id.tvTermWord, item.getTerm_word())
                .setText(R.id.tvTodayRate, item.getToday_rate())
                .setText(R.id.tvLeftText, item.getLeft_text())
                .setText(R.id.tvTotalYield, item.getTotal_yield())
                .setText(R.id.tvRightText, item.getRight_text())
                .setText(R.id.tvInvestDays, item.getInvest_days())
                .setText(R.id.tvLockPrincipal, "原始本金 " + item.getLock_principal() + "元");

        ImageView iconView = helper.getView(R.id.img_choose);
        // Selection is stored on the model item, so changing it means updating isSelect and
        // rebinding the row. setSelected is called on every bind so that recycled views follow
        // their current item.
        iconView.setSelected(item.isSelect());
    }

}
