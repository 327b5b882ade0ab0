/*
 * Binds the strongbox screen's views into the activity by id and routes clicks on the select-all
 * row and the transfer button to onViewClicked, the same two ids the activity's switch handles.
 * The other views are only looked up. unbind clears every field and detaches both listeners, so it
 * must run once and only after the constructor.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyStrongboxActivity_ViewBinding<T extends MyStrongboxActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listeners set on these views; both become null afterwards.
   */
  private View viewRlAll;

  private View viewLlTurnIn;

  public MyStrongboxActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'mRlAll' and method 'onViewClicked'");
    target.mRlAll = Utils.castView(view, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
    viewRlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_turnIn, "field 'mLlTurnIn' and method 'onViewClicked'");
    target.mLlTurnIn = Utils.castView(view, R.id.ll_turnIn, "field 'mLlTurnIn'", LinearLayout.class);
    viewLlTurnIn = view;
    // Debounced, so a double tap normally reaches onViewClicked once; the activity still applies
    // its own isFastClick check before a transfer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_chooseNum, "field 'mTvChooseNum'", TextView.class);
    target.mTvChooseAll = Utils.findRequiredViewAsType(source, R.id.tv_chooseAll, "field 'mTvChooseAll'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the local reference can still clear the fields below.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mRlAll = null;
    target.mLlTurnIn = null;
    target.mLlBottom = null;
    target.mTvChooseNum = null;
    target.mTvChooseAll = null;

    viewRlAll.setOnClickListener(null);
    viewRlAll = null;
    viewLlTurnIn.setOnClickListener(null);
    viewLlTurnIn = null;
  }
}
