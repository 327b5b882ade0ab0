/*
 * Binds a supported-bank row. The bank name goes to tv_name, and a logo is loaded through
 * CommonUtil.loadSmallImage from a URL built from the item's image value.
 */
package com.evvizo.core.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.BankListModel;
import com.evvizo.core.util.CommonUtil;

import java.util.List;

public class SupportBankAdapter extends BaseQuickAdapter<BankListModel.ListBean, BaseViewHolder> {

    public SupportBankAdapter(@LayoutRes int layoutResId, @Nullable List<BankListModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListModel.ListBean item) {
        bindBank(helper, item);
    }

    protected void bindBank(BaseViewHolder helper, BankListModel.ListBean item) {
        helper.setText(R.id.tv_name, item.getBank_name());
        ImageView bank = helper.getView(R.id.img_bank);
        // The logo URL is the image value with a fixed enabled-logo suffix appended, so an image
        // value of base gives base_enable_logo_70x70.png.
        String url = item.getImage() + "_enable_logo_70x70.png";
        CommonUtil.loadSmallImage(url, bank);
    }

}
