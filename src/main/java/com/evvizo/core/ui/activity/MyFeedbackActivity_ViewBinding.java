/*
 * Binds the feedback screen's list and refresh layout into the activity's fields by id, throwing
 * if either is missing from the layout, and clears both on unbind. Neither view gets a click
 * listener.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFeedbackActivity_ViewBinding<T extends MyFeedbackActivity> extends BaseActivity_ViewBinding<T> {
  public MyFeedbackActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRcv = null;
    target.mRefreshLayout = null;
  }
}
