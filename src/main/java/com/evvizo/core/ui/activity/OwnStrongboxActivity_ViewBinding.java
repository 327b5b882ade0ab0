/*
 * Binds OwnStrongboxActivity's refresh layout, list and one-key button by id, and forwards
 * debounced button clicks to onViewClicked(), which takes no view argument. The button is also
 * kept in oneKeyView so that unbind can detach its listener after clearing the three target
 * fields.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.StateButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OwnStrongboxActivity_ViewBinding<T extends OwnStrongboxActivity> extends BaseActivity_ViewBinding<T> {
  private View oneKeyView;

  public OwnStrongboxActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_oneKey, "field 'mBtOneKey' and method 'onViewClicked'");
    target.mBtOneKey = Utils.castView(view, R.id.bt_oneKey, "field 'mBtOneKey'", StateButton.class);
    oneKeyView = view;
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
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBtOneKey = null;

    // Detaching the listener drops its hold on the target activity. A second unbind call would
    // fail here, because oneKeyView is already null.
    oneKeyView.setOnClickListener(null);
    oneKeyView = null;
  }
}
