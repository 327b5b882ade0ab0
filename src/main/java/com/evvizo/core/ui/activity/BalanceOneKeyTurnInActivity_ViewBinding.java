/*
 * Binds the views of the one-key turn-in screen into fields of a BalanceOneKeyTurnInActivity and
 * routes clicks on the amount field, the confirm button and the coupon row to its
 * onViewClicked(View). Each lookup in source is required, so a missing id or a view of the wrong
 * type makes construction fail. unbind reverses the work: it clears those fields, detaches the
 * three click listeners and drops the views kept for that purpose. Whatever the base binding
 * handles is set up and torn down through the super calls, which run first.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.XEditText;

public class BalanceOneKeyTurnInActivity_ViewBinding<T extends BalanceOneKeyTurnInActivity> extends BaseActivity_ViewBinding<T>
{

    /**
     * target is final so the anonymous click listeners can capture it, and source is the view tree
     * that every id is looked up in.
     */
    public BalanceOneKeyTurnInActivity_ViewBinding(final T target, View source)
    {
        super(target, source);

        target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        target.mTvTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'mTvTopText'", TextView.class);
        // Each clickable view is fetched as a plain View first, so that one object can be cast
        // into the field, stored for unbind and given a listener. The description string names the
        // field and method in the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.xet_amount, "field 'mXetAmount' and method 'onViewClicked'");
        target.mXetAmount = Utils.castView(view, R.id.xet_amount, "field 'mXetAmount'", XEditText.class);
        xetAmountView = view;
        // The clicked view itself is passed on, so the one handler shared by all three views
        // receives whichever view was tapped.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sbt_confirm_turn_in, "field 'mSbtConfirmTurnIn' and method 'onViewClicked'");
        target.mSbtConfirmTurnIn = Utils.castView(view, R.id.sbt_confirm_turn_in, "field 'mSbtConfirmTurnIn'", Button.class);
        sbtConfirmView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before its posted reset
        // runs, so a quick double tap on confirm reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.mTvMidText = Utils.findRequiredViewAsType(source, R.id.tv_mid_text, "field 'mTvMidText'", TextView.class);
        target.mTvTicketDetail = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail, "field 'mTvTicketDetail'", TextView.class);
        target.mIvTicketMore = Utils.findRequiredViewAsType(source, R.id.iv_ticket_more, "field 'mIvTicketMore'", ImageView.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onViewClicked'");
        target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.mTvBelow = Utils.findRequiredViewAsType(source, R.id.tv_below, "field 'mTvBelow'", TextView.class);
        target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
        target.mTvSmallTag = Utils.findRequiredViewAsType(source, R.id.tv_small_tag, "field 'mTvSmallTag'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // The target is copied into a local before super.unbind() runs, so the clearing below does
        // not depend on this.target after the base unbind.
        BalanceOneKeyTurnInActivity target = (BalanceOneKeyTurnInActivity) this.target;

        super.unbind();
        target.mTvProtocol = null;
        target.mTvTopText = null;
        target.mXetAmount = null;
        target.mSbtConfirmTurnIn = null;
        target.mTvMidText = null;
        target.mTvTicketDetail = null;
        target.mIvTicketMore = null;
        target.mTvDescribe = null;
        target.mRlCoupon = null;
        target.mTvBelow = null;
        target.mCbProtocol = null;
        target.mTvSmallTag = null;
        // Listeners are removed from the kept views before the references are dropped. unbind must
        // run only once, because a second call reaches setOnClickListener on a field already set
        // to null.
        xetAmountView.setOnClickListener(null);
        xetAmountView = null;
        sbtConfirmView.setOnClickListener(null);
        sbtConfirmView = null;
        couponView.setOnClickListener(null);
        couponView = null;
    }
    /**
     * These fields exist only so unbind can detach the listeners set in the constructor; the
     * target's own fields are nulled separately.
     */
    private View xetAmountView;
    private View sbtConfirmView;
    private View couponView;
}
