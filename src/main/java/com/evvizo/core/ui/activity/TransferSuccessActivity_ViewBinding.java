/*
 * Assigns TransferSuccessActivity's three bound views from the layout and clears them again on
 * unbind. None of them has a click binding, so no view references are kept beyond the target's own
 * fields.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransferSuccessActivity_ViewBinding<T extends TransferSuccessActivity> extends BaseActivity_ViewBinding<T> {
  public TransferSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so the three fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mTvMoney = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
