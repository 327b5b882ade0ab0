/*
 * Binds a turn-out row showing the order number, the rate with a percent sign, and a money value
 * equal to locked principal plus total yield, summed with BigDecimal.
 */
package com.evvizo.core.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.RegularAssetsModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 转出到钱柜
 */

public class StrongboxTurnOutAdapter extends BaseQuickAdapter<RegularAssetsModel.ListBean, BaseViewHolder> {
    public StrongboxTurnOutAdapter(@LayoutRes int layoutResId, @Nullable List<RegularAssetsModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegularAssetsModel.ListBean item) {
        bindStrongbox(helper, item);
    }

    protected void bindStrongbox(BaseViewHolder helper, RegularAssetsModel.ListBean item) {
        try {
            TextView vstrongboxNum = helper.getView(R.id.tv_strongboxNum);
            TextView vmoney = helper.getView(R.id.tv_money);
            TextView vrate = helper.getView(R.id.tv_rate);
            String lock = item.getLock_principal();
            String get = item.getTotal_yield();
            vstrongboxNum.setText(item.getOrder_no());
            vrate.setText(item.getToday_rate() + "%");
            // The money view is cleared before parsing. If either string fails to parse or is
            // null, the exception is caught below, and the recycled view shows empty text rather
            // than an earlier row's sum.
            vmoney.setText("");
            // Parsing goes through Double and BigDecimal.valueOf, which uses the double's shortest
            // string form. For example, 1000.5 plus 2.25 gives 1002.75.
            BigDecimal bLock = BigDecimal.valueOf(Double.valueOf(lock));
            BigDecimal bGet = BigDecimal.valueOf(Double.valueOf(get));
            BigDecimal bRet = bLock.add(bGet);

            vmoney.setText("" + bRet);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
