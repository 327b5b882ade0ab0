/*
 * Wires the week-assets screen's views into a WeekAssetsActivity. The constructor looks up each
 * required view in the source by id, casts it and stores it in the target's field. It also
 * attaches debounced click listeners to the turn-out button and the turn-in row, and both forward
 * to target.onViewClicked. Those two clickable views are kept in this object's own fields so that
 * unbind can detach their listeners after it has cleared every target field it set.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.GestureImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeekAssetsActivity_ViewBinding<T extends WeekAssetsActivity> extends BaseActivity_ViewBinding<T> {
    private View view;
    private View view2;

    public WeekAssetsActivity_ViewBinding (final T target, View source) {
        super(target, source);

        target.mRcvProfit = Utils.findRequiredViewAsType(source, R.id.rcv_profit, "field 'mRcvProfit'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.bt_turn_out, "field 'mBtTurnOut' and method 'onViewClicked'");
        target.mBtTurnOut = Utils.castView(view, R.id.bt_turn_out, "field 'mBtTurnOut'", Button.class);
        // Held here so unbind can still reach the view after target.mBtTurnOut has been set to
        // null.
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up without a click listener; of the views here only bt_turn_out and rl_turn_in
        // forward taps to onViewClicked.
        target.mBtTurnIn = Utils.findRequiredViewAsType(source, R.id.bt_turn_in, "field 'mBtTurnIn'", Button.class);
        target.mLlInOut = Utils.findRequiredViewAsType(source, R.id.ll_in_out, "field 'mLlInOut'", LinearLayout.class);
        target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_turn_in, "field 'mRlTurnIn' and method 'onViewClicked'");
        target.mRlTurnIn = Utils.castView(view2, R.id.rl_turn_in, "field 'mRlTurnIn'", RelativeLayout.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvMoveAd = Utils.findRequiredViewAsType(source, R.id.iv_move_ad, "field 'mIvMoveAd'", GestureImageView.class);
    }

    @Override
    public void unbind () {
        // The target is read into a local before super.unbind() runs, and the field resets below
        // go through that local.
        WeekAssetsActivity target = (WeekAssetsActivity)this.target;
        super.unbind();
        target.mRcvProfit = null;
        target.mRefreshLayout = null;
        target.mBtTurnOut = null;
        target.mBtTurnIn = null;
        target.mLlInOut = null;
        target.mTvFirst = null;
        target.mRlTurnIn = null;
        target.mIvMoveAd = null;
        // Removing the listeners drops the anonymous classes' captured reference to target, so
        // these views no longer keep the activity reachable.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
    }
}
