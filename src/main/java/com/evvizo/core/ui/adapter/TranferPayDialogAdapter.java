/*
 * Binds payment-method rows for a dialog. Rows with status 1 become tappable, with normal text and
 * an enabled logo. All other rows become untappable, with grey text and a disabled logo. Text
 * colors go through setItemTextColor, which caches each TextView's original colors so that a
 * recycled row turned grey can be restored.
 */
package com.evvizo.core.ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.PayListModel;
import com.evvizo.core.util.CommonUtil;

public class TranferPayDialogAdapter extends BaseQuickAdapter<PayListModel.ListBean, BaseViewHolder> {

    /**
     * The constructor is protected, so instances come from subclasses or the same package. It
     * passes layout id 0 and no data.
     */
    protected TranferPayDialogAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListModel.ListBean item) {
        bindPayItem(helper, item);
    }

    protected void bindPayItem(BaseViewHolder helper, PayListModel.ListBean item) {
        ImageView iconBank = helper.getView(R.id.iv_icon);
        if (CommonUtil.stringToInt(item.getStatus()) == 1) {
            helper.addOnClickListener(R.id.rl_item);
            setItemTextColor(helper, R.id.tv_name, true);
            setItemTextColor(helper, R.id.tv_limit, true);
            String url = item.getImage() + "_enable_logo_70x70.png";
            CommonUtil.loadSmallImage(url, iconBank);
        } else {
            View rlItem = helper.getView(R.id.rl_item);
            // setOnClickListener(null) itself marks a View clickable, so setClickable(false) must
            // follow it for the row to ignore taps.
            rlItem.setOnClickListener(null);
            rlItem.setClickable(false);
            setItemTextColor(helper, R.id.tv_name, false);
            setItemTextColor(helper, R.id.tv_limit, false);
            String url = item.getImage() + "_disable_logo_70x70.png";
            CommonUtil.loadSmallImage(url, iconBank);
        }
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_limit, item.getMoney_description());
    }

    private void setItemTextColor(BaseViewHolder helper, int viewId, boolean enabled) {
        TextView textView = helper.getView(viewId);
        // The original colors are stored in the view's tag, keyed by viewId, which is a resource
        // id as View.setTag(int, Object) requires. They are captured on the first call, before any
        // grey is applied.
        ColorStateList original = (ColorStateList) textView.getTag(viewId);
        if (original == null) {
            original = textView.getTextColors();
            textView.setTag(viewId, original);
        }
        if (enabled) {
            textView.setTextColor(original);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_B3B3B3));
        }
    }

}
