/*
 * Binds the withdraw screen's nine layout views onto WithdrawActivity's fields, connects the
 * confirm button to onViewClicked, and clears both in unbind. Only the confirm button is clickable
 * here, so it alone is kept in a private field for listener removal.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.customize.XEditText;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> extends BaseActivity_ViewBinding<T> {
    private View viewSbtConfirmWithdraw;

    public WithdrawActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mIvBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
        target.mTvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'mTvBankInfo'", TextView.class);
        target.mTvRemainTimes = Utils.findRequiredViewAsType(source, R.id.tv_remain_times, "field 'mTvRemainTimes'", TextView.class);
        target.mTvAmountText = Utils.findRequiredViewAsType(source, R.id.tv_amount_text, "field 'mTvAmountText'", TextView.class);
        target.mXetWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.xet_withdraw_amount, "field 'mXetWithdrawAmount'", XEditText.class);
        target.mTvCanWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_amount, "field 'mTvCanWithdrawAmount'", TextView.class);
        // Lookup and cast are separate steps so the same view can fill the field and also receive
        // the click listener. A missing id or a view that is not a StateButton fails here.
        View view = Utils.findRequiredView(source, R.id.sbt_confirm_withdraw, "field 'mSbtConfirmWithdraw' and method 'onViewClicked'");
        target.mSbtConfirmWithdraw = Utils.castView(view, R.id.sbt_confirm_withdraw, "field 'mSbtConfirmWithdraw'", StateButton.class);
        viewSbtConfirmWithdraw = view;
        // The debouncing listener calls onViewClicked with no argument, matching the activity's
        // parameterless handler, which also does its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvCanNotWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_can_not_withdraw_amount, "field 'mTvCanNotWithdrawAmount'", TextView.class);
        target.mIvWithdrawAd = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_ad, "field 'mIvWithdrawAd'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind, and the fields below are cleared
        // on that local.
        T target = this.target;
        super.unbind();

        target.mIvBankLogo = null;
        target.mTvBankInfo = null;
        target.mTvRemainTimes = null;
        target.mTvAmountText = null;
        target.mXetWithdrawAmount = null;
        target.mTvCanWithdrawAmount = null;
        target.mSbtConfirmWithdraw = null;
        target.mTvCanNotWithdrawAmount = null;
        target.mIvWithdrawAd = null;

        // The listener is detached before the reference is dropped, so later clicks cannot reach
        // the unbound activity.
        viewSbtConfirmWithdraw.setOnClickListener(null);
        viewSbtConfirmWithdraw = null;
    }
}
