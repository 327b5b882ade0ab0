/*
 * Binds StrongboxTurnoutActivity's nine view fields from its layout and wires the confirm button
 * to the activity's no-argument onViewClicked; unbind undoes both. Each lookup is required, so a
 * missing id or a mismatched class throws, and the quoted field name appears in the message.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.StateButton;

public class StrongboxTurnoutActivity_ViewBinding<T extends StrongboxTurnoutActivity> extends BaseActivity_ViewBinding<T> {

  /**
   * Kept only so unbind can clear the confirm button's listener.
   */
  private View sureView;

  public StrongboxTurnoutActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mTvRateName = Utils.findRequiredViewAsType(source, R.id.tv_rateName, "field 'mTvRateName'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mRlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'mRlOne'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'mBtSure' and method 'onViewClicked'");
    target.mBtSure = Utils.castView(view, R.id.bt_sure, "field 'mBtSure'", StateButton.class);
    sureView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one, so a quick double tap opens the password dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied before the base unbind so the fields below can still be cleared. Run
    // unbind only once, since sureView is null afterwards.
    T target = this.target;
    super.unbind();

    target.mTvRateName = null;
    target.mTvRate = null;
    target.mTvDescribe = null;
    target.mRlOne = null;
    target.mRecyclerView = null;
    target.mTvOne = null;
    target.mTvMoney = null;
    target.mBtSure = null;
    target.mRlBottom = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
