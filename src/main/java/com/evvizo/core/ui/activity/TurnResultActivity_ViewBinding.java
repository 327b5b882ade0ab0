/*
 * Connects TurnResultActivity's annotated fields to views in the inflated layout and routes clicks
 * on the welfare layout and the ad image to onViewClicked. The constructor looks up each required
 * view by id, casts it and assigns it to the target. unbind then clears those fields and detaches
 * both click listeners.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;

public class TurnResultActivity_ViewBinding<T extends TurnResultActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View welfareView;
    private View bgView;

    /**
     * findRequiredView throws when an id is missing from the layout, so binding fails here instead
     * of leaving a null field.
     */
    public TurnResultActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mLlResultContent = Utils.findRequiredViewAsType(source, R.id.ll_result_content, "field 'mLlResultContent'", LinearLayout.class);
        View viewBginding = Utils.findRequiredView(source, R.id.ll_welfare, "field 'mLlWelfare' and method 'onViewClicked'");
        target.mLlWelfare = Utils.castView(viewBginding, R.id.ll_welfare, "field 'mLlWelfare'", LinearLayout.class);
        welfareView = viewBginding;
        // DebouncingOnClickListener drops a click that arrives while another is being handled, in
        // addition to the activity's own fast-click check.
        viewBginding.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View viewBginding1 = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvBg' and method 'onViewClicked'");
        target.mIvBg = Utils.castView(viewBginding1, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        bgView = viewBginding1;
        viewBginding1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        target.mTvResidueBalance = Utils.findRequiredViewAsType(source, R.id.tv_residue_balance, "field 'mTvResidueBalance'", TextView.class);
        target.mLlResidueBalance = Utils.findRequiredViewAsType(source, R.id.ll_residue_balance, "field 'mLlResidueBalance'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the fields below are
        // cleared on that reference.
        TurnResultActivity target = this.target;
        super.unbind();
        target.mLlResultContent = null;
        target.mLlWelfare = null;
        target.mIvBg = null;
        target.mRcv = null;
        target.mTvResidueBalance = null;
        target.mLlResidueBalance = null;
        welfareView.setOnClickListener(null);
        welfareView = null;
        bgView.setOnClickListener(null);
        bgView = null;
    }
}
