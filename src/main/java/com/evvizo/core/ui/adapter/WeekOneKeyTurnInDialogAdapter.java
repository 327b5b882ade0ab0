/*
 * Lists products for selection in item_dialog_one_key_turn_in rows, each showing name with
 * expected yield, a hot tag and a check mark. bindItem sets each row's starting state from the
 * model's is_can_buy, is_hot and is_select flags. It registers rl_item clicks only for buyable
 * rows. After a click, the host calls updateCheckedItem to restyle attached rows in place instead
 * of rebinding them.
 */
package com.evvizo.core.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.WeekOnKeyTurnInModel;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;

import java.util.List;

public class WeekOneKeyTurnInDialogAdapter extends BaseQuickAdapter {

    public WeekOneKeyTurnInDialogAdapter(List data) {
        super(R.layout.item_dialog_one_key_turn_in, data);
    }

    /**
     * Walks every adapter position but restyles only rows with a view found by getViewByPosition;
     * positions with no view are logged and skipped. Each row is reset to unchecked with its
     * buyable or grey colour, then the choiceItem row gets the checked icon and blue colour,
     * whether or not it is buyable. Example: choiceItem 2 leaves row 2 checked and blue and the
     * others unchecked, while -1 clears all. datas must be indexed like the adapter data.
     */
    public void updateCheckedItem(RecyclerView recyclerView, int choiceItem, List<WeekOnKeyTurnInModel.ListBean> datas) {
        for (int i = 0; i < getItemCount(); i++) {
            ImageView imageView = (ImageView) getViewByPosition(recyclerView, i, R.id.iv_is_checked);
            TextView textView = (TextView) getViewByPosition(recyclerView, i, R.id.tv_info);
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.icon_choice_not_selected);

                if (CommonUtil.stringToInt(datas.get(i).getIs_can_buy()) == 1){
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                }else{
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_C9C9C9));
                }

                if (choiceItem == i) {
                    imageView.setImageResource(R.mipmap.icon_choice_selected);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_0C72E3));
                }
            } else {
                Logger.e(TAG, "TurnInPayDialogAdapter.setItemClicked：  ImageView 为空");
            }
        }
    }

    protected void bindItem(BaseViewHolder helper, final WeekOnKeyTurnInModel.ListBean model){

        helper.setText(R.id.tv_info, model.getProduct_name()+ " (" + model.getExpect_yield() + ")");

        // Non-buyable rows get no rl_item child click and hide the check icon, so this adapter's
        // clicks cannot select them.
        if (CommonUtil.stringToInt(model.getIs_can_buy()) == 1){
            helper.addOnClickListener(R.id.rl_item);
            helper.setVisible(R.id.iv_is_checked, true);
        }else{
            helper.setTextColor(R.id.tv_info, mContext.getResources().getColor(R.color.color_C9C9C9));
            helper.setVisible(R.id.iv_is_checked, false);
        }

        if (CommonUtil.stringToInt(model.getIs_hot()) == 1){
            helper.setVisible(R.id.tv_is_hot, true);
        }else{
            helper.setVisible(R.id.tv_is_hot, false);
        }
        // This runs after the buyable branch, so a selected row's blue text overrides the grey set
        // for a non-buyable row.
        if (CommonUtil.stringToInt(model.getIs_select()) == 1){
            helper.setImageResource(R.id.iv_is_checked, R.mipmap.icon_choice_selected);
            helper.setTextColor(R.id.tv_info, mContext.getResources().getColor(R.color.color_0C72E3));
        }else {
            helper.setImageResource(R.id.iv_is_checked, R.mipmap.icon_choice_not_selected);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WeekOnKeyTurnInModel.ListBean model = (WeekOnKeyTurnInModel.ListBean) item;
        bindItem(helper, model);
    }
}
