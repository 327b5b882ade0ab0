/*
 * Binds views of the weekly-profit layout to fields on a WeekProfitActivity and routes clicks on
 * the turn-out row and turn-in button to its onViewClicked method. The constructor finds each
 * required view in source by id and casts it to its field's type. It keeps the two clickable views
 * so that unbind can detach their listeners. unbind clears the target's fields and is meant to run
 * once, after construction.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeekProfitActivity_ViewBinding<T extends WeekProfitActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can clear this view's click listener; the target's own field is nulled
     * separately.
     */
    private View rlTurnOutView;
    private View btTurnInView;

    public WeekProfitActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mRcvProfit = Utils.findRequiredViewAsType(source, R.id.rcv_profit, "field 'mRcvProfit'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_turn_out, "field 'mRlTurnOut' and method 'onViewClicked'");
        target.mRlTurnOut = Utils.castView(view, R.id.rl_turn_out, "field 'mRlTurnOut'", RelativeLayout.class);
        rlTurnOutView = view;
        // Both clickable views share onViewClicked, so the handler must tell them apart by the id
        // of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_turn_in, "field 'mBtTurnIn' and method 'onViewClicked'");
        target.mBtTurnIn = Utils.castView(view, R.id.bt_turn_in, "field 'mBtTurnIn'", Button.class);
        btTurnInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mRcvProfit = null;
        target.mRefreshLayout = null;
        target.mTvTime = null;
        target.mRlTurnOut = null;
        target.mBtTurnIn = null;

        // Detaching listeners stops these views from holding the target; a second unbind call
        // would hit the nulled fields here.
        rlTurnOutView.setOnClickListener(null);
        rlTurnOutView = null;
        btTurnInView.setOnClickListener(null);
        btTurnInView = null;
    }
}
