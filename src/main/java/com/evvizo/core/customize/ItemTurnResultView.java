/*
 * Inflates the item_turn_result layout into this RelativeLayout and hands out its state icon,
 * line, description and time views through getters, so callers fill in each row; the view keeps no
 * data of its own.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.R;

public class ItemTurnResultView extends RelativeLayout {

    private  final ImageView ivState;
    private  final View      viewLine;
    private  final TextView  tvDescribe;
    private  final TextView  tvTime;

    public ItemTurnResultView(Context context) {
        super(context);
        // With attachToRoot set to true, the inflated views become children of this view, which is
        // why the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_turn_result, this,true);

        ivState = (ImageView) findViewById(R.id.iv_state);
        viewLine = findViewById(R.id.view_line);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        tvTime =(TextView) findViewById(R.id.tv_time);
    }

    public ImageView getIvState() {
        return ivState;
    }

    public TextView getTvDescribe() {
        return tvDescribe;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public View getViewLine() {
        return viewLine;
    }
}
