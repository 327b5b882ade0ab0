/*
 * Binds TicketWithdrawActivity's recycler view, confirm button and refresh layout from the given
 * source view, and routes confirm clicks to onViewClicked. unbind clears those fields and detaches
 * the click listener.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketWithdrawActivity_ViewBinding<T extends TicketWithdrawActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewBtnConfirm;

  public TicketWithdrawActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    // The debouncing listener drops rapid repeat clicks, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mBtnConfirm = null;
    target.mRefreshLayout = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
