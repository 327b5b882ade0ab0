/*
 * Binds the assets screen's views from a root view onto fields of a RegularAssetsActivity and
 * routes clicks on three of them to its onViewClicked, then reverses all of that in unbind. The
 * constructor looks up each view by id and fails when one is absent or of the wrong type. It keeps
 * the three clickable views in private fields so unbind can detach their listeners later. unbind
 * is meant to run once after construction, and it leaves the target's view fields null.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RegularAssetsActivity_ViewBinding<T extends RegularAssetsActivity> extends BaseActivity_ViewBinding<T> {
    public RegularAssetsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Reused holder: each findRequiredView result is assigned here so the same view can be
        // both cast into the target field and given a listener.
        View view;
        target.mIvQuestion = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_question, "field 'mIvQuestion' and method 'onViewClicked'"), R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
        questionView = view;
        // DebouncingOnClickListener only calls doClick for a tap that is not a quick repeat, so a
        // fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTotalAssetsText = Utils.findRequiredViewAsType(source, R.id.tv_total_assets_text, "field 'mTvTotalAssetsText'", TextView.class);
        target.mTvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'mTvTotalAssets'", TextView.class);
        target.mTvYesterdayEarn = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earn, "field 'mTvYesterdayEarn'", TextView.class);
        target.mLlYesterdayEarn = Utils.findRequiredViewAsType(source, R.id.ll_yesterday_earn, "field 'mLlYesterdayEarn'", LinearLayout.class);
        target.mTvAllEarn = Utils.findRequiredViewAsType(source, R.id.tv_all_earn, "field 'mTvAllEarn'", TextView.class);
        // Clickable layouts are looked up with findRequiredView and then cast, not with
        // findRequiredViewAsType, because the untyped view is also needed for the listener field.
        target.mLlAllEarn = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_all_earn, "field 'mLlAllEarn' and method 'onViewClicked'"), R.id.ll_all_earn, "field 'mLlAllEarn'", LinearLayout.class);
        allEarnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
        target.mRcvProfit = Utils.findRequiredViewAsType(source, R.id.rcv_profit, "field 'mRcvProfit'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mBtTurnIn = Utils.findRequiredViewAsType(source, R.id.bt_turn_in, "field 'mBtTurnIn'", Button.class);
        target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
        target.mRlInOut = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_in_out, "field 'mRlInOut' and method 'onViewClicked'"), R.id.rl_in_out, "field 'mRlInOut'", RelativeLayout.class);
        inOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity reference is read into a local before super.unbind(), so the clears below
        // still reach it whatever the base class does with its own reference.
        T target = this.target;
        super.unbind();
        target.mIvQuestion = null;
        target.mTvTotalAssetsText = null;
        target.mTvTotalAssets = null;
        target.mTvYesterdayEarn = null;
        target.mLlYesterdayEarn = null;
        target.mTvAllEarn = null;
        target.mLlAllEarn = null;
        target.mRlAll = null;
        target.mRcvProfit = null;
        target.mRefreshLayout = null;
        target.mBtTurnIn = null;
        target.mTvFirst = null;
        target.mRlInOut = null;
        // Clearing each saved view's listener drops the anonymous listener and the target it
        // captured, so the view no longer holds on to the activity.
        questionView.setOnClickListener(null);
        questionView = null;
        allEarnView.setOnClickListener(null);
        allEarnView = null;
        inOutView.setOnClickListener(null);
        inOutView = null;
    }

    /**
     * These hold only the views that received a listener. They are non-null between construction
     * and unbind, and unbind sets them to null.
     */
    private View questionView;
    private View allEarnView;
    private View inOutView;
}
