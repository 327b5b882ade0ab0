/*
 * Binds the week turn-out screen's layout views onto the activity's fields, wires three of them to
 * the activity's click handler, and undoes both in unbind. The constructor looks each view up by
 * id. The three clickable views are also kept in private fields so unbind can remove their
 * listeners. Every click goes through a debouncing listener to target.onViewClicked with the
 * clicked view, so the activity tells the coupon row, the amount field and the confirm button
 * apart by the view it receives.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.customize.XEditText;

public class WeekTurnOutActivity_ViewBinding<T extends WeekTurnOutActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Clickable views are held here only so unbind can detach their listeners and then drop the
     * references.
     */
    private View viewRlCoupon;
    private View viewXetAmount;
    private View viewSbtConfirmTurnOut;

    public WeekTurnOutActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
        target.mIvIconTicket = Utils.findRequiredViewAsType(source, R.id.iv_icon_ticket, "field 'mIvIconTicket'", ImageView.class);
        target.mTvTicketDetail = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail, "field 'mTvTicketDetail'", TextView.class);
        target.mIvTicketMore = Utils.findRequiredViewAsType(source, R.id.iv_ticket_more, "field 'mIvTicketMore'", ImageView.class);
        // A required lookup fails at construction, with this description in the message, if the id
        // is missing from the layout. Removing this view from the layout therefore breaks binding
        // immediately rather than later.
        View view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onViewClicked'");
        target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
        viewRlCoupon = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, so a burst of
        // taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAmountText = Utils.findRequiredViewAsType(source, R.id.tv_amount_text, "field 'mTvAmountText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xet_amount, "field 'mXetAmount' and method 'onViewClicked'");
        target.mXetAmount = Utils.castView(view, R.id.xet_amount, "field 'mXetAmount'", XEditText.class);
        viewXetAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvExpectTime = Utils.findRequiredViewAsType(source, R.id.tv_expect_time, "field 'mTvExpectTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sbt_confirm_turn_out, "field 'mSbtConfirmTurnOut' and method 'onViewClicked'");
        target.mSbtConfirmTurnOut = Utils.castView(view, R.id.sbt_confirm_turn_out, "field 'mSbtConfirmTurnOut'", StateButton.class);
        viewSbtConfirmTurnOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the base unbind runs, and the lines below clear
        // the fields on that local.
        T target = this.target;
        super.unbind();

        target.mTvTop = null;
        target.mIvIconTicket = null;
        target.mTvTicketDetail = null;
        target.mIvTicketMore = null;
        target.mRlCoupon = null;
        target.mTvAmountText = null;
        target.mXetAmount = null;
        target.mTvExpectTime = null;
        target.mSbtConfirmTurnOut = null;

        // Each listener is removed before its reference is dropped, so the view can no longer call
        // back into the unbound activity.
        viewRlCoupon.setOnClickListener(null);
        viewRlCoupon = null;
        viewXetAmount.setOnClickListener(null);
        viewXetAmount = null;
        viewSbtConfirmTurnOut.setOnClickListener(null);
        viewSbtConfirmTurnOut = null;
    }
}
