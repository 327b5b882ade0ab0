/*
 * Binds the activity's views and click handler: each required view is found by id, cast and stored
 * in a field of the target. Clicks on the four radio buttons all go through debouncing listeners
 * to the single onViewClicked method, which tells them apart by view id. Those four views are also
 * kept here so unbind can remove their listeners and null every bound field.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductTradeRecordActivity_ViewBinding<T extends ProductTradeRecordActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can detach the click listener, which captures the target.
   */
  private View turnInView;

  private View turnOutView;

  private View transferView;

  private View expireView;

  public ProductTradeRecordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string is used in the failure message if the id is missing from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rb_turn_in, "field 'mRbTurnIn' and method 'onViewClicked'");
    target.mRbTurnIn = Utils.castView(view, R.id.rb_turn_in, "field 'mRbTurnIn'", RadioButton.class);
    turnInView = view;
    // Debouncing drops rapid repeat clicks so one tap does not start several page-1 loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_turn_out, "field 'mRbTurnOut' and method 'onViewClicked'");
    target.mRbTurnOut = Utils.castView(view, R.id.rb_turn_out, "field 'mRbTurnOut'", RadioButton.class);
    turnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_transfer, "field 'mRbTransfer' and method 'onViewClicked'");
    target.mRbTransfer = Utils.castView(view, R.id.rb_transfer, "field 'mRbTransfer'", RadioButton.class);
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_expire, "field 'mrbExpire' and method 'onViewClicked'");
    target.mrbExpire = Utils.castView(view, R.id.rb_expire, "field 'mrbExpire'", RadioButton.class);
    expireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and cast in
    // one call.
    target.mLlTurnInOut = Utils.findRequiredViewAsType(source, R.id.ll_turn_in_out, "field 'mLlTurnInOut'", LinearLayout.class);
    target.mRcvTradeRecord = Utils.findRequiredViewAsType(source, R.id.rcv_trade_record, "field 'mRcvTradeRecord'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Captured into a local first so the fields below are cleared on the same instance after
    // super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.mRbTurnIn = null;
    target.mRbTurnOut = null;
    target.mRbTransfer = null;
    target.mrbExpire = null;
    target.mLlTurnInOut = null;
    target.mRcvTradeRecord = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their reference to the target, and nulling the views drops this
    // object's hold on them.
    turnInView.setOnClickListener(null);
    turnInView = null;
    turnOutView.setOnClickListener(null);
    turnOutView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    expireView.setOnClickListener(null);
    expireView = null;
  }
}
