/*
 * Binds live-information entries: each row loads the entry's image into img_live with Glide, using
 * the row's own context, and shows the description below only when it is not empty. The protected
 * constructor passes layout id 0 to the base adapter.
 */
package com.evvizo.core.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.LiveInformationModel;

public class LiveAdapter extends BaseQuickAdapter{
    private Context context;
    protected LiveAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindLive(baseViewHolder, (LiveInformationModel.ListBean)o);
    }

    protected void bindLive(BaseViewHolder baseViewHolder,LiveInformationModel.ListBean listBean){
        Glide.with(baseViewHolder.itemView.getContext())
                .load(listBean.getImage())
                .into((ImageView)baseViewHolder.getView(R.id.img_live));

        // An empty description collapses tv_down so the row closes up; visibility is set in both
        // branches because recycled rows keep the previous entry's state.
        if(listBean.getDesc().equals("")){
            baseViewHolder.getView(R.id.tv_down).setVisibility(View.GONE);
        }else {
            baseViewHolder.getView(R.id.tv_down).setVisibility(View.VISIBLE);
            ((TextView)baseViewHolder.getView(R.id.tv_down)).setText(listBean.getDesc());
        }
    }
}
