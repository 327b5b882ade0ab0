/*
 * Binds a row of the user's asset list. It sets the name and amount, and shows or hides view_top
 * and tv_continue depending on product type, a stored preference string and the amount.
 */
package com.evvizo.core.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.UserAssetsModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;

import java.util.List;

public class TotalAssetsAdapter extends BaseQuickAdapter<UserAssetsModel.ListBean, BaseViewHolder> {

    public TotalAssetsAdapter(@LayoutRes int layoutResId, @Nullable List<UserAssetsModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAssetsModel.ListBean item) {
        bindTotalAssets(helper, item);
    }

    protected void bindTotalAssets(BaseViewHolder helper, UserAssetsModel.ListBean item) {
        if ("-2".equals(item.getPtypeid())) {
            helper.setGone(R.id.view_top, true);
        } else {
            helper.setGone(R.id.view_top, false);
        }
        // tv_continue shows only when all four conditions hold: ptypeid is 2;
        // CommonUtil.containsItem does not find the product id in the string saved under
        // my_assets_continue_data; the total money converts to more than 0; and the product id is
        // not 10.
        if ("2".equals(item.getPtypeid()) && !CommonUtil.containsItem(PrefsStore.getStringNotClear(false, "my_assets_continue_data", ""), item.getProductid())
                && CommonUtil.stringToFloat(item.getTotal_money()) > 0 && !TextUtils.equals("10", item.getProductid())) {
            helper.setGone(R.id.tv_continue, true);
        } else {
            helper.setGone(R.id.tv_continue, false);
        }
        helper.setText(R.id.tv_assets_name, item.getProduct_name());
        // An empty or null total shows 0.00 instead of blank text.
        if(TextUtils.isEmpty(item.getTotal_money())) {
            helper.setText(R.id.tv_amount, "0.00");
        }else {
            helper.setText(R.id.tv_amount, item.getTotal_money());
        }
    }

}
