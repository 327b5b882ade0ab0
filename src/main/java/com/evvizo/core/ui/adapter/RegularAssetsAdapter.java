/*
 * Binds a row of fixed-term assets. Text fields are copied from the item, then two status codes
 * decide which reinvest controls and audit markers appear. money_flag_status picks the state of
 * the reinvest button. audit_status is checked afterwards and can override that choice by hiding
 * rl_continue. Every conditional view is set on each bind so recycled rows do not keep an earlier
 * item's state.
 */
package com.evvizo.core.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvizo.core.R;
import com.evvizo.core.model.RegularAssetsModel;

import java.util.List;

public class RegularAssetsAdapter extends BaseQuickAdapter<RegularAssetsModel.ListBean, MyBaseViewHolder> {

    public RegularAssetsAdapter(@LayoutRes int layoutResId, @Nullable List<RegularAssetsModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, RegularAssetsModel.ListBean item) {
        bindRegularAssets(helper, item);
    }

    protected void bindRegularAssets(MyBaseViewHolder helper, RegularAssetsModel.ListBean item) {
        helper.setText(R.id.tv_end_time, item.getInvest_days());
        helper.setText(R.id.tv_lock_principal, "原始本金 " + item.getLock_principal());
        helper.setText(R.id.tv_end_word, item.getEnd_word());
        helper.setText(R.id.tv_contract_no, item.getOrder_no());
        helper.setText(R.id.tv_expect_profit_text, item.getLeft_text());
        helper.setText(R.id.tv_earn_profit_text, item.getRight_text());
        helper.setText(R.id.tv_expect_profit, item.getToday_rate());
        helper.setText(R.id.tv_earn_profit, item.getTotal_yield());
        helper.setText(R.id.tv_haveDays, item.getTerm_word());

        // These three views start GONE on every bind, so each money-flag branch only has to turn
        // on the views it uses.
        helper.setGone(R.id.tv_money_content, false);
        helper.setGone(R.id.sbt_continue, false);
        helper.setGone(R.id.tv_can_not_continue, false);
        if(TextUtils.equals("0",item.getMoney_flag_status())){
            helper.setGone(R.id.tv_money_content, true);
            helper.setText(R.id.tv_money_content,item.getMoney_flag_content());
            // Registers sbt_continue for the adapter's child click callback. Only status 0 does
            // this, and the button is enabled only in this branch.
            helper.addOnClickListener(R.id.sbt_continue);
            helper.setGone(R.id.sbt_continue, true);
            helper.setEnable(R.id.sbt_continue,true);
            helper.setText(R.id.sbt_continue,"一键续投");
            helper.setGone(R.id.tv_can_not_continue, false);
            helper.setGone(R.id.rl_continue,true);
        }else if(TextUtils.equals("1",item.getMoney_flag_status())){
          helper.setGone(R.id.tv_money_content, false);
          helper.setText(R.id.sbt_continue,"已续投");
          helper.setEnable(R.id.sbt_continue,false);
          // setVisible makes the button VISIBLE again after the reset above hid it. It stays
          // disabled and shows the status 1 label.
          helper.setVisible(R.id.sbt_continue,true);
          helper.setGone(R.id.tv_can_not_continue, false);
          helper.setGone(R.id.rl_continue,true);
        }else if(TextUtils.equals("2",item.getMoney_flag_status())){
           helper.setEnable(R.id.sbt_continue,false);
            helper.setGone(R.id.sbt_continue, false);
            helper.setGone(R.id.tv_money_content, false);
            helper.setGone(R.id.tv_can_not_continue, true);
            helper.setText(R.id.tv_can_not_continue,item.getMoney_flag_content());
            helper.setGone(R.id.rl_continue,true);
        }else{
            helper.setGone(R.id.rl_continue,false);
        }

        helper.setGone(R.id.tv_advance_turn_out, false);
        // This block runs after the money-flag block, so audit status 1 or 2 hides rl_continue
        // whatever was set there. For example, money_flag_status 0 with audit_status 2 shows no
        // reinvest area.
        if ("1".equals(item.getAudit_status())) {
            helper.setGone(R.id.iv_withdraw_audit, true);
            helper.setGone(R.id.rl_continue, false);
            helper.setGone(R.id.iv_arrow, false);
        } else if ("2".equals(item.getAudit_status())) {
            // Under audit status 2 the earned profit reads 0, and total_yield moves into the
            // tv_advance_turn_out text instead.
            helper.setText(R.id.tv_earn_profit, "0");
            helper.setText(R.id.tv_advance_turn_out, "提前转出扣收益" + item.getTotal_yield() + "元");
            helper.setGone(R.id.tv_advance_turn_out, true);
            helper.setGone(R.id.iv_withdraw_audit, false);
            helper.setGone(R.id.rl_continue, false);
            helper.setGone(R.id.iv_arrow, true);
        } else {
            helper.setGone(R.id.iv_withdraw_audit, false);
            helper.setGone(R.id.iv_arrow, true);
        }
    }

}
