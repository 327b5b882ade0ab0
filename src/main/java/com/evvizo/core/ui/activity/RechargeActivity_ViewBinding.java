/*
 * Connects the recharge layout's views to RechargeActivity's annotated fields and sends
 * confirm-button clicks to onViewClicked through a debouncing listener; unbind clears those fields
 * and removes the listener.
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

public class RechargeActivity_ViewBinding<T extends RechargeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View sbtConfirmTurnInView;

  public RechargeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    target.mXetAmount = Utils.findRequiredViewAsType(source, R.id.xet_amount, "field 'mXetAmount'", XEditText.class);
    // The confirm button is looked up once and serves both as the field value and as the click
    // source; a required lookup throws if the layout lacks the view.
    View view = Utils.findRequiredView(source, R.id.sbt_confirm_turn_in, "field 'mSbtConfirmTurnIn' and method 'onViewClicked'");
    target.mSbtConfirmTurnIn = Utils.castView(view, R.id.sbt_confirm_turn_in, "field 'mSbtConfirmTurnIn'", StateButton.class);
    sbtConfirmTurnInView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind runs, so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvLimit = null;
    target.mXetAmount = null;
    target.mSbtConfirmTurnIn = null;

    sbtConfirmTurnInView.setOnClickListener(null);
    sbtConfirmTurnInView = null;
  }
}
