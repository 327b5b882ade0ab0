/*
 * Shows a list of general ad entries, each as just its photo in img_behave; loading is left to
 * CommonUtil.loadSmallImage, so sizing and caching follow that helper.
 */
package com.evvizo.core.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.MainBehaveModel;
import com.evvizo.core.util.CommonUtil;

import java.util.List;

public class MainBehaveAdapter extends BaseQuickAdapter {
    public MainBehaveAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindAd(baseViewHolder,(MainBehaveModel.GeneralAdBean)o);
    }

    /**
     * No text or click handling is bound here; the row is only the image.
     */
    protected void bindAd(BaseViewHolder baseViewHolder, MainBehaveModel.GeneralAdBean generalAdBean){
        ImageView imageView=(ImageView)baseViewHolder.getView(R.id.img_behave);
        CommonUtil.loadSmallImage(generalAdBean.getPhoto(),imageView);
    }
}
