/*
 * Looks up the views of ProfitAmountActivity's layout and assigns them to its fields. Clicks on
 * iv_lovely and tv_lovely_text go to onViewClicked, which switches on the view id. unbind() nulls
 * the fields and removes the two listeners, using the views saved in the private fields. It
 * expects to run once, after the constructor.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.GestureImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProfitAmountActivity_ViewBinding<T extends ProfitAmountActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the iv_lovely listener; tvLovelyTextView does the same for
   * tv_lovely_text.
   */
  private View ivLovelyView;

  private View tvLovelyTextView;

  public ProfitAmountActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRcvProfit = Utils.findRequiredViewAsType(source, R.id.rcv_profit, "field 'mRcvProfit'", RecyclerView.class);
    // A missing id or a view of the wrong type throws here, during binding.
    view = Utils.findRequiredView(source, R.id.iv_lovely, "field 'mIvLovely' and method 'onViewClicked'");
    target.mIvLovely = Utils.castView(view, R.id.iv_lovely, "field 'mIvLovely'", ImageView.class);
    ivLovelyView = view;
    // The debouncing listener lets a fast double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lovely_text, "field 'mTvLovelyText' and method 'onViewClicked'");
    target.mTvLovelyText = Utils.castView(view, R.id.tv_lovely_text, "field 'mTvLovelyText'", TextView.class);
    tvLovelyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvMoveAd = Utils.findRequiredViewAsType(source, R.id.iv_move_ad, "field 'mIvMoveAd'", GestureImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRcvProfit = null;
    target.mIvLovely = null;
    target.mTvLovelyText = null;
    target.mRefreshLayout = null;
    target.mIvMoveAd = null;

    // Listeners are removed before the references are dropped, so later taps no longer reach the
    // activity.
    ivLovelyView.setOnClickListener(null);
    ivLovelyView = null;
    tvLovelyTextView.setOnClickListener(null);
    tvLovelyTextView = null;
  }
}
