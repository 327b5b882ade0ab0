/*
 * Binds each advertisement row by loading the item's photo into the row's iv_img view through
 * CommonUtil.loadImage. No other view in the row is set, so the rest keeps what the layout
 * provides.
 */
package com.evvizo.core.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.UserLoginModel;
import com.evvizo.core.util.CommonUtil;

import java.util.List;

public class RegSuccessADAdapter extends BaseQuickAdapter<UserLoginModel.AdBean, BaseViewHolder> {
    public RegSuccessADAdapter(@LayoutRes int layoutResId, @Nullable List<UserLoginModel.AdBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLoginModel.AdBean item) {
        bindAd(helper, item);
    }

    protected void bindAd(BaseViewHolder helper, UserLoginModel.AdBean item) {
        // The view is looked up on every bind because the holder may be recycled for a different
        // ad.
        ImageView adImg = helper.getView(R.id.iv_img);
        CommonUtil.loadImage(item.getPhoto(), adImg);
    }

}
