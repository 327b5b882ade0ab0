/*
 * Binds TurnOutActivity's fields to views found by id in source and sends clicks on the reason
 * text and the confirm button to onViewClicked through debouncing listeners. unbind nulls those
 * fields and removes both listeners.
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

public class TurnOutActivity_ViewBinding<T extends TurnOutActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131690040;
  private View view2131690042;

  public TurnOutActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup fails with the quoted field description if the layout lacks the id or
    // the view has another type.
    target.mXetAmount = Utils.findRequiredViewAsType(source, R.id.xet_amount, "field 'mXetAmount'", XEditText.class);
    target.mTvFreezeAmount = Utils.findRequiredViewAsType(source, R.id.tv_freeze_amount, "field 'mTvFreezeAmount'", TextView.class);
    // One lookup serves both the mTvReason field and the click binding, so the same view is cast,
    // stored and given the listener.
    View view = Utils.findRequiredView(source, R.id.tv_reason, "field 'mTvReason' and method 'onViewClicked'");
    target.mTvReason = Utils.castView(view, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    view2131690040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvExpectTime = Utils.findRequiredViewAsType(source, R.id.tv_expect_time, "field 'mTvExpectTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbt_confirm_turn_out, "field 'mSbtConfirmTurnOut' and method 'onViewClicked'");
    target.mSbtConfirmTurnOut = Utils.castView(view, R.id.sbt_confirm_turn_out, "field 'mSbtConfirmTurnOut'", StateButton.class);
    view2131690042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlFreeze = Utils.findRequiredViewAsType(source, R.id.rl_freeze, "field 'mRlFreeze'", RelativeLayout.class);
    target.mTvLessProfit = Utils.findRequiredViewAsType(source, R.id.tv_less_profit, "field 'mTvLessProfit'", TextView.class);
    target.mIvTurnOutAd = Utils.findRequiredViewAsType(source, R.id.iv_turn_out_ad, "field 'mIvTurnOutAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local reference to the target so its fields can still be cleared after
    // super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.mXetAmount = null;
    target.mTvFreezeAmount = null;
    target.mTvReason = null;
    target.mTvExpectTime = null;
    target.mSbtConfirmTurnOut = null;
    target.mRlFreeze = null;
    target.mTvLessProfit = null;
    target.mIvTurnOutAd = null;

    // Removing the listeners stops these views from calling onViewClicked on an unbound activity.
    view2131690040.setOnClickListener(null);
    view2131690040 = null;
    view2131690042.setOnClickListener(null);
    view2131690042 = null;
  }
}
