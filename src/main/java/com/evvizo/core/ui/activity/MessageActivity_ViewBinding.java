/*
 * Binds MessageActivity's list and refresh layout by id, failing at bind time if either is missing
 * or of another type, and nulls both fields on unbind; it adds no click listeners.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding<T extends MessageActivity> extends BaseActivity_ViewBinding<T> {
  public MessageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so both fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mRcv = null;
    target.mSmartRefreshLayout = null;
  }
}
