/*
 * Binds TicketWithdrawResultActivity's amount text view and confirm button from the source view,
 * and sends debounced clicks to onViewClicked. unbind clears both fields and detaches the
 * listener.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;

public class TicketWithdrawResultActivity_ViewBinding<T extends TicketWithdrawResultActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View viewBtnSure;

  public TicketWithdrawResultActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btnSure, "field 'mBtnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTvMoney = null;
    target.mBtnSure = null;

    // Detaching the listener stops further clicks from reaching an unbound activity.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
