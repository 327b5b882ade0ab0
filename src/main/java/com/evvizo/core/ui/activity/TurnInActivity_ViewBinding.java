/*
 * Binds TurnInActivity's view fields from the layout by id. Taps on the amount field, the confirm
 * button and the coupon row are routed to the activity's single onViewClicked handler. Those three
 * clickable views are held in private fields so that unbind can detach their listeners; every
 * other view is a plain typed lookup. unbind clears all target fields first and then the
 * listeners.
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

public class TurnInActivity_ViewBinding<T extends TurnInActivity> extends BaseActivity_ViewBinding<T> {
  private View xetAmountView;

  private View confirmTurnInView;

  private View rlCouponView;

  /**
   * Each lookup throws at bind time, naming the field, when the id is missing from the layout or
   * has another type, so the target's fields all hold views once construction finishes.
   */
  public TurnInActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mTvTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'mTvTopText'", TextView.class);
    // The amount input is also bound as a click target, so tapping the field itself reaches
    // onViewClicked with the xet_amount id.
    view = Utils.findRequiredView(source, R.id.xet_amount, "field 'mXetAmount' and method 'onViewClicked'");
    target.mXetAmount = Utils.castView(view, R.id.xet_amount, "field 'mXetAmount'", XEditText.class);
    xetAmountView = view;
    // Debouncing drops repeat clicks that land before the listener re-enables itself on the next
    // main-thread turn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbt_confirm_turn_in, "field 'mSbtConfirmTurnIn' and method 'onViewClicked'");
    target.mSbtConfirmTurnIn = Utils.castView(view, R.id.sbt_confirm_turn_in, "field 'mSbtConfirmTurnIn'", Button.class);
    confirmTurnInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMidText = Utils.findRequiredViewAsType(source, R.id.tv_mid_text, "field 'mTvMidText'", TextView.class);
    target.mTvTicketDetail = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail, "field 'mTvTicketDetail'", TextView.class);
    target.mIvTicketMore = Utils.findRequiredViewAsType(source, R.id.iv_ticket_more, "field 'mIvTicketMore'", ImageView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    // The coupon row is the last clickable view; everything bound after it is lookup only.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onViewClicked'");
    target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBelow = Utils.findRequiredViewAsType(source, R.id.tv_below, "field 'mTvBelow'", TextView.class);
    target.mTvAmountText = Utils.findRequiredViewAsType(source, R.id.tv_amount_text, "field 'mTvAmountText'", TextView.class);
    target.mIvIconTicket = Utils.findRequiredViewAsType(source, R.id.iv_icon_ticket, "field 'mIvIconTicket'", ImageView.class);
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    target.mTvSmallTag = Utils.findRequiredViewAsType(source, R.id.tv_small_tag, "field 'mTvSmallTag'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the field clears below do not depend on the state super.unbind()
    // leaves behind.
    T target = this.target;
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
    target.mTvAmountText = null;
    target.mIvIconTicket = null;
    target.mCbProtocol = null;
    target.mTvSmallTag = null;

    // Detaching the listeners stops the views calling into the activity after unbinding; because
    // the fields are then nulled, unbind is meant to run once.
    xetAmountView.setOnClickListener(null);
    xetAmountView = null;
    confirmTurnInView.setOnClickListener(null);
    confirmTurnInView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
  }
}
