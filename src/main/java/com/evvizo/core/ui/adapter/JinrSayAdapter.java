package com.evvizo.core.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.LiveInformationModel;

/**
 * The layout id is 0, so a subclass or caller has to supply it before binding; the context
 * falls back to the item view's context when the field is unset.
 */
public class JinrSayAdapter extends BaseQuickAdapter{
    private Context context;

    protected JinrSayAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindButton(baseViewHolder,(LiveInformationModel.ButtonListBean)o);
    }

    protected void bindButton(BaseViewHolder baseViewHolder, LiveInformationModel.ButtonListBean buttonListBean){
        baseViewHolder.setText(R.id.tv_Jinr,buttonListBean.getTitle());
        // Glide.with needs a non-null context; fall back to the item view's context when unset.
        Glide.with(context != null ? context : baseViewHolder.itemView.getContext())
                .load(buttonListBean.getImg())
                .into((ImageView)baseViewHolder.getView(R.id.img_aboutJinr));
    }
}
