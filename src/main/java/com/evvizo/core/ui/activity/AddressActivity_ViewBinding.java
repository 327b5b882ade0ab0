/*
 * Uses ButterKnife to bind the address screen's views. It looks up the rcv and rl_add views in the
 * source layout, stores them in the activity's fields, and sends clicks on rl_add to onViewClicked
 * through a DebouncingOnClickListener. unbind clears both fields and removes that listener.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;

public class AddressActivity_ViewBinding<T extends AddressActivity> extends BaseActivity_ViewBinding<T> {

  private View rlAddView;

  public AddressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.rl_add, "field 'mRlAdd' and method 'onViewClicked'");
    target.mRlAdd = Utils.castView(view, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener from the same view.
    rlAddView = view;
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
        target.mRcv = null;
        target.mRlAdd = null;

    rlAddView.setOnClickListener(null);
    rlAddView = null;
  }
}
