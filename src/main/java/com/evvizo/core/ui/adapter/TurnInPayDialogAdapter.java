/*
 * Binds payment-method rows for a single-choice dialog in which at most one row carries the
 * checked icon. mSelectedPosition holds the choice. bindPayItemChecked fills it with the first
 * status 1 row while it is still -1, and setItemClicked replaces it and redraws the icons of rows
 * currently on screen. Status 1 rows get the colors cached from the first bound row, a click
 * listener and an enabled logo. All other rows get grey text and a disabled logo.
 */
package com.evvizo.core.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.PayListModel;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;

import java.util.List;

public class TurnInPayDialogAdapter extends BaseQuickAdapter<PayListModel.ListBean, BaseViewHolder> {

    public TurnInPayDialogAdapter(@LayoutRes int layoutResId, @Nullable List<PayListModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListModel.ListBean item) {
        bindPayItemChecked(helper, item);
    }

    public float payAmount = 0;

    /**
     * -1 means no choice has been made yet, which lets the bind loop pre-select the first enabled
     * row.
     */
    private int mSelectedPosition = -1;
    /**
     * Shared by all rows. These colors are captured from the first bound row before any grey is
     * applied, then used to restore normal colors on status 1 rows.
     */
    private ColorStateList mNameColors;
    private ColorStateList mLimitColors;

    /**
     * 单选按钮选中后的状态变换
     * @param layoutManager 列表所在的 RecyclerView
     * @param itemPosition 选中的位置
     */
    public void setItemClicked(RecyclerView layoutManager, int itemPosition) {
        // The position is stored first so that rows bound later, including rows off screen now,
        // draw their check mark from it. The row's status is not checked here.
        mSelectedPosition = itemPosition;
        for (int i = 0; i < this.getItemCount(); i++) {
            // getViewByPosition only finds rows attached to the RecyclerView, so null is expected
            // for off-screen rows. Those rows get the right icon when they are next bound.
            ImageView imageView = (ImageView) getViewByPosition(layoutManager, i, R.id.iv_is_checked);
            if(imageView != null){
                imageView.setImageResource(R.mipmap.icon_choice_not_selected);
                if (itemPosition == i) {
                    imageView.setImageResource(R.mipmap.icon_choice_selected);
                }
            }else{
                Logger.e(TAG, "TurnInPayDialogAdapter.setItemClicked：  ImageView 为空");
            }
        }
    }

    /**
     * item View 里面单选的效果
     */
    protected void bindPayItemChecked(BaseViewHolder helper, PayListModel.ListBean item) {
        ImageView iconBank = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvLimit = helper.getView(R.id.tv_limit);
        if (mNameColors == null) {
            mNameColors = tvName.getTextColors();
            mLimitColors = tvLimit.getTextColors();
        }
        if (CommonUtil.stringToInt(item.getStatus()) == 1) {
            tvName.setTextColor(mNameColors);
            tvLimit.setTextColor(mLimitColors);
            helper.addOnClickListener(R.id.rl_item);
            String url = item.getImage() + "_enable_logo_70x70.png";
            CommonUtil.loadSmallImage(url, iconBank);
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_B3B3B3));
            helper.setTextColor(R.id.tv_limit, mContext.getResources().getColor(R.color.color_B3B3B3));
            helper.getView(R.id.rl_item).setOnClickListener(null);
            String url = item.getImage() + "_disable_logo_70x70.png";
            CommonUtil.loadSmallImage(url, iconBank);
        }
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_limit, item.getMoney_description());

        // Until an option is clicked, the first enabled option, status 1, is pre-checked.
        // For example, in the statuses [0,1,1] only position 1 is checked.
        for (int i = 0; mSelectedPosition < 0 && i < mData.size(); i++) {
            // Every other row has its icon reset to unselected below.
            if(CommonUtil.stringToInt(mData.get(i).getStatus()) == 1) {
                mSelectedPosition = i;
                break;
            }
        }
        // Rows that setItemClicked could not reach because they were off screen get their check
        // mark here when bound.
        helper.setImageResource(R.id.iv_is_checked, helper.getAdapterPosition() == mSelectedPosition
                ? R.mipmap.icon_choice_selected : R.mipmap.icon_choice_not_selected);

    }

}
