/*
 * Binds user addresses into rows that show name, phone, full address and a default marker. It
 * registers child click ids so the hosting screen can handle set-default, edit and delete through
 * BaseQuickAdapter's item-child click callback.
 */
package com.evvizo.core.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.UserAddressModel;

import java.util.List;

public class UserAddressListAdapter extends BaseQuickAdapter{


    public UserAddressListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindAddress(BaseViewHolder helper, final UserAddressModel.ListBean model){
        // The address shown is the region path followed directly by the street address, with no
        // separator.
        helper.setText(R.id.tv_name, model.getUsername())
                .setText(R.id.tv_phone, model.getPhone())
                .setText(R.id.tv_address, model.getRegion_name_path() + model.getAddress());
        TextView tvDefault = helper.getView(R.id.tv_default);
        // The tag is stored only on a view's first bind, before any setText below, so it always
        // holds the layout's own text. Example: a row first bound to a default address caches the
        // layout text, then shows the default label; when rebound to a non-default address it gets
        // the cached text back.
        if (tvDefault.getTag(R.id.tv_default) == null) {
            tvDefault.setTag(R.id.tv_default, tvDefault.getText());
        }
        // equals is called on getIs_default(), so a null value throws; only "1" counts as default.
        if (model.getIs_default().equals("1")){
            helper.setImageResource(R.id.iv_default, R.mipmap.icon_choice_selected);
            // The else branch restores the layout's original tv_default text for recycled rows.
            helper.setText(R.id.tv_default, "默认地址");
        } else {
            helper.setImageResource(R.id.iv_default, R.mipmap.icon_choice_not_selected);
            helper.setText(R.id.tv_default, (CharSequence) tvDefault.getTag(R.id.tv_default));
        }

        helper.addOnClickListener(R.id.tv_default);
        helper.addOnClickListener(R.id.iv_default);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        UserAddressModel.ListBean model = (UserAddressModel.ListBean) item;
        bindAddress(helper, model);
    }
}
