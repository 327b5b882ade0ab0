/*
 * Connects BalanceActivity's view fields to the views in a source layout and routes clicks on the
 * four clickable views to onViewClicked. The constructor looks up each view by id and assigns it
 * to the activity field. For the clickable views it also keeps its own reference, so unbind can
 * detach the listener later. unbind clears both the activity fields and those references.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.StateButton;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the click listeners; the matching target fields are cleared
     * separately.
     */
    private View viewBalanceIn;
    private View viewBalanceOut;
    private View viewBalanceExplain;
    private View viewOneKeyTurnIn;

    public BalanceActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.mTvBalAccount = Utils.findRequiredViewAsType(source, R.id.tv_bal_account, "field 'mTvBalAccount'", TextView.class);
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field and method in the error.
        view = Utils.findRequiredView(source, R.id.btn_balance_in, "field 'mBtnBalanceIn' and method 'onViewClicked'");
        target.mBtnBalanceIn = Utils.castView(view, R.id.btn_balance_in, "field 'mBtnBalanceIn'", StateButton.class);
        viewBalanceIn = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, on top of the isFastClick check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_balance_out, "field 'mBtnBalanceOut' and method 'onViewClicked'");
        target.mBtnBalanceOut = Utils.castView(view, R.id.btn_balance_out, "field 'mBtnBalanceOut'", StateButton.class);
        viewBalanceOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_balance_explain, "field 'mTvBalanceExplain' and method 'onViewClicked'");
        target.mTvBalanceExplain = Utils.castView(view, R.id.tv_balance_explain, "field 'mTvBalanceExplain'", TextView.class);
        viewBalanceExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which looks up and casts in
        // one step.
        target.mRcvOneKeyTurnIn = Utils.findRequiredViewAsType(source, R.id.rcv_one_key_turn_in, "field 'mRcvOneKeyTurnIn'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sbt_one_key_turn_in, "field 'mSbtOneKeyTurnIn' and method 'onViewClicked'");
        target.mSbtOneKeyTurnIn = Utils.castView(view, R.id.sbt_one_key_turn_in, "field 'mSbtOneKeyTurnIn'", StateButton.class);
        viewOneKeyTurnIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvOneKeyTurnInTitle = Utils.findRequiredViewAsType(source, R.id.tv_one_key_turn_in_title, "field 'mTvOneKeyTurnInTitle'", TextView.class);
        target.mLlOneKeyTurnIn = Utils.findRequiredViewAsType(source, R.id.ll_one_key_turn_in, "field 'mLlOneKeyTurnIn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() runs, so the fields below are still cleared on
        // that activity afterwards.
        BalanceActivity target = (BalanceActivity) this.target;
        super.unbind();
        target.mTvBalAccount = null;
        target.mBtnBalanceIn = null;
        target.mBtnBalanceOut = null;
        target.mTvBalanceExplain = null;
        target.mRcvOneKeyTurnIn = null;
        target.mSbtOneKeyTurnIn = null;
        target.mTvOneKeyTurnInTitle = null;
        target.mLlOneKeyTurnIn = null;
        // Removing each listener drops the anonymous class that captures target, so the views no
        // longer reference the activity.
        viewBalanceIn.setOnClickListener(null);
        viewBalanceIn = null;
        viewBalanceOut.setOnClickListener(null);
        viewBalanceOut = null;
        viewBalanceExplain.setOnClickListener(null);
        viewBalanceExplain = null;
        viewOneKeyTurnIn.setOnClickListener(null);
        viewOneKeyTurnIn = null;
    }
}
