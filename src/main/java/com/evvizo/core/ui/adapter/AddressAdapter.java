/*
 * Shows a list of address region records, one row each, with only the region name filled in;
 * convert casts each item and hands it to bindRegionName.
 */
package com.evvizo.core.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.AddressModel;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter {
    public AddressAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindRegionName(baseViewHolder,(AddressModel.RECORDSBean)o);
    }

    /**
     * Writes the record's region name into tv_name; nothing else on the row is touched.
     */
    protected void bindRegionName(BaseViewHolder baseViewHolder, AddressModel.RECORDSBean recordsBean){
        baseViewHolder.setText(R.id.tv_name,recordsBean.getRegion_name());
    }
}
