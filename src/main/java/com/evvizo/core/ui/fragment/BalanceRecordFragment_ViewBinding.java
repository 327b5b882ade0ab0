/*
 * Connects BalanceRecordFragment's list and refresh-layout fields to views found by id in the
 * inflated layout. The constructor assigns both fields, and unbind nulls them and drops the
 * fragment reference, so a second unbind throws.
 */
package com.evvizo.core.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceRecordFragment_ViewBinding<T extends BalanceRecordFragment> implements Unbinder {
  protected T target;

  public BalanceRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks either id or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this guard catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    this.target = null;
  }
}
