/*
 * Lists feedback entries, one row per entry, with the problem text in tv_content and the entry's
 * c_time value in tv_time; convert casts each item to the feedback list bean and delegates to
 * bindFeedback.
 */
package com.evvizo.core.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.MyFeedBackModel;

import java.util.List;

public class MyFeedbackAdapter extends BaseQuickAdapter {
    public MyFeedbackAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindFeedback(baseViewHolder, (MyFeedBackModel.ListBean)o);
    }

    protected void bindFeedback(BaseViewHolder baseViewHolder,MyFeedBackModel.ListBean listBean){
        baseViewHolder.setText(R.id.tv_content,listBean.getProblem());
        baseViewHolder.setText(R.id.tv_time,listBean.getC_time());
    }
}
