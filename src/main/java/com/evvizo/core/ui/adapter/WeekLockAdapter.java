/*
 * Shows one row per WeekListModel.ListBean, with trade principal in tv_money, trade time in
 * tv_time and status text in tv_state. convert only casts the item and delegates to bindLock.
 */
package com.evvizo.core.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.WeekListModel;

import java.util.List;

public class WeekLockAdapter extends BaseQuickAdapter{

    public WeekLockAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindLock(BaseViewHolder helper, final WeekListModel.ListBean model){
        helper.setText(R.id.tv_money, model.getTrade_principal())
                .setText(R.id.tv_time, model.getTrade_time())
                .setText(R.id.tv_state, model.getText());

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WeekListModel.ListBean model = (WeekListModel.ListBean) item;
        bindLock(helper, model);
    }
}
