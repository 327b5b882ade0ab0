/*
 * Shows balance products in a one-key transfer dialog and marks the one that is picked.
 * bindBalanceItem styles each row from its is_buy and is_hot flags, and refreshChecked restyles
 * the laid-out rows after a pick. The caller passes the RecyclerView, the chosen position and the
 * same list the adapter holds, since refreshChecked reads the flags from that list by index.
 */
package com.evvizo.core.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.BalanceOnKeyTurnInModel;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;

import java.util.List;

public class OneKeyTurnInDialogAdapter extends BaseQuickAdapter {

    public OneKeyTurnInDialogAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindBalanceItem(baseViewHolder,(BalanceOnKeyTurnInModel.ListBean)o);
    }


    protected void bindBalanceItem(BaseViewHolder holder, BalanceOnKeyTurnInModel.ListBean item){
        holder.setText(R.id.tv_info,item.getProduct_name()+" ("+item.getContent()+")");
        // Only on-sale rows register rl_item as a child click, so taps on other rows never reach
        // the item-child listener.
        if (CommonUtil.stringToInt(item.getIs_buy())==1){  //1,在售
            holder.addOnClickListener(R.id.rl_item);
            holder.setVisible(R.id.iv_is_checked,true);
        }else {   //未售
            holder.setTextColor(R.id.tv_info,mContext.getResources().getColor(R.color.color_C9C9C9));
            holder.setVisible(R.id.iv_is_checked,false);
        }
        // A hot row gets blue text and the selected icon whatever its is_buy value, so it starts
        // out looking chosen.
        if (CommonUtil.stringToInt(item.getIs_hot())==1){  //hot
            holder.setVisible(R.id.tv_is_hot,true);
            holder.setTextColor(R.id.tv_info,mContext.getResources().getColor(R.color.color_0C72E3));
            holder.setImageResource(R.id.iv_is_checked,R.mipmap.icon_choice_selected);
        }else {
            holder.setVisible(R.id.tv_is_hot,false);
        }
    }

    /**
     * Resets every laid-out row to the unselected icon and to dark or grey text by is_buy, then
     * gives only the row at position the selected icon and blue text. Rows that are not laid out
     * return null from getViewByPosition and are only logged.
     */
    public void refreshChecked(RecyclerView rvData, int position,List<BalanceOnKeyTurnInModel.ListBean> listData) {
        for (int i = 0; i < getItemCount(); i++) {
            ImageView childView = (ImageView) getViewByPosition(rvData, i, R.id.iv_is_checked);
            TextView tvInfo = (TextView) getViewByPosition(rvData, i, R.id.tv_info);
            if (childView == null){
                Logger.e(TAG, "TurnInPayDialogAdapter.setItemClicked：  ImageView 为空");
            }else {
                childView.setImageResource(R.mipmap.icon_choice_not_selected);
                if (CommonUtil.stringToInt(listData.get(i).getIs_buy()) ==1) {
                    tvInfo.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                }else {
                    tvInfo.setTextColor(mContext.getResources().getColor(R.color.color_C9C9C9));
                }
                if (position==i){
                    childView.setImageResource(R.mipmap.icon_choice_selected);
                    tvInfo.setTextColor(mContext.getResources().getColor(R.color.color_0C72E3));
                }
            }
        }
    }
}
