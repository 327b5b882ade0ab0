/*
 * Fills message-category rows with name, time, title and icon, plus an unread badge. The badge is
 * either a number in tv_messageNum or, for large counts, the img_manyMessage image, and it appears
 * only while the user is logged in.
 */
package com.evvizo.core.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvizo.core.R;
import com.evvizo.core.model.MessageModel;
import com.evvizo.core.util.CommonUtil;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter{
    public MessageAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindMessage(baseViewHolder, (MessageModel.ListBean)o);
    }

    protected void bindMessage(BaseViewHolder baseViewHolder,MessageModel.ListBean listBean){
        // A count that stringToInt does not read as positive, or a logged-out user, hides both
        // badge views.
        if (CommonUtil.stringToInt(listBean.getNum()) > 0 && CommonUtil.isLoggedIn()) {
            // Counts above 99 swap the number for the image: "150" shows img_manyMessage, while
            // "99" shows the text 99. Both views are set each time, so a recycled row never shows
            // both.
            if (Integer.valueOf(listBean.getNum()) > 99) {
                baseViewHolder.getView(R.id.tv_messageNum).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.img_manyMessage).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.setText(R.id.tv_messageNum, listBean.getNum());
                baseViewHolder.getView(R.id.tv_messageNum).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.img_manyMessage).setVisibility(View.GONE);
            }
        } else {
            baseViewHolder.getView(R.id.tv_messageNum).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.img_manyMessage).setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.tv_title,listBean.getName());
        baseViewHolder.setText(R.id.tv_time,listBean.getC_time());
        baseViewHolder.setText(R.id.tv_content,listBean.getTitle());
        CommonUtil.loadSmallImage(listBean.getImage(),(ImageView) baseViewHolder.getView(R.id.img_icon));
    }
}
