/*
 * Looks up each view of the assets screen by resource id in the inflated layout, casts it to its
 * declared type and stores it in the matching field of the activity, so the activity never calls
 * findViewById for them. Six of those views also get a debouncing click listener that forwards to
 * the activity's single onViewClicked(View), which must tell them apart by id. Those six are kept
 * in private fields so unbind can detach their listeners. unbind then clears every field it set;
 * after it runs, none of the bound fields may be used.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.StateButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAssetsActivity_ViewBinding<T extends MyAssetsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the clickable views whose listeners unbind removes. Each is set in the constructor and
   * set to null in unbind, so a second unbind call would throw NullPointerException at the first
   * setOnClickListener.
   */
  private View viewLlYesterdayEarn;

  private View viewLlAllEarn;

  private View viewSbtTurnIn;

  private View viewSbtWithdraw;

  private View viewRlBalance;

  private View viewTvOneKeyEarn;

  public MyAssetsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each clickable lookup: findRequiredView returns a plain View, so one reference
    // can be cast into the target field and also given a listener. A missing id throws
    // IllegalStateException naming the field from the description string, so the layout must
    // contain every id bound here.
    View view;
    target.mTvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'mTvTotalAssets'", TextView.class);
    target.mTvYesterdayEarn = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earn, "field 'mTvYesterdayEarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yesterday_earn, "field 'mLlYesterdayEarn' and method 'onViewClicked'");
    target.mLlYesterdayEarn = Utils.castView(view, R.id.ll_yesterday_earn, "field 'mLlYesterdayEarn'", LinearLayout.class);
    viewLlYesterdayEarn = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts after a
    // click has run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAllEarn = Utils.findRequiredViewAsType(source, R.id.tv_all_earn, "field 'mTvAllEarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_earn, "field 'mLlAllEarn' and method 'onViewClicked'");
    target.mLlAllEarn = Utils.castView(view, R.id.ll_all_earn, "field 'mLlAllEarn'", LinearLayout.class);
    viewLlAllEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups like this one only assign a field and set no listener, so they need no private
    // copy for unbind.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'mTvBalanceAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbt_turn_in, "field 'mSbtTurnIn' and method 'onViewClicked'");
    target.mSbtTurnIn = Utils.castView(view, R.id.sbt_turn_in, "field 'mSbtTurnIn'", StateButton.class);
    viewSbtTurnIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbt_withdraw, "field 'mSbtWithdraw' and method 'onViewClicked'");
    target.mSbtWithdraw = Utils.castView(view, R.id.sbt_withdraw, "field 'mSbtWithdraw'", StateButton.class);
    viewSbtWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBalanceText = Utils.findRequiredViewAsType(source, R.id.tv_balance_text, "field 'mTvBalanceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_balance, "field 'mRlBalance' and method 'onViewClicked'");
    target.mRlBalance = Utils.castView(view, R.id.rl_balance, "field 'mRlBalance'", RelativeLayout.class);
    viewRlBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    target.mTvTotalAssetsText = Utils.findRequiredViewAsType(source, R.id.tv_total_assets_text, "field 'mTvTotalAssetsText'", TextView.class);
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_one_key_earn, "field 'mTvOneKeyEarn' and method 'onViewClicked'");
    target.mTvOneKeyEarn = Utils.castView(view, R.id.tv_one_key_earn, "field 'mTvOneKeyEarn'", TextView.class);
    viewTvOneKeyEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a bare View with no cast, so any view type at this id satisfies the field.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    // Takes the target before super.unbind() so the fields below can still be cleared through this
    // local reference, whatever the base class does to its own state.
    T target = this.target;
    super.unbind();

    target.mTvTotalAssets = null;
    target.mTvYesterdayEarn = null;
    target.mLlYesterdayEarn = null;
    target.mTvAllEarn = null;
    target.mLlAllEarn = null;
    target.mRcv = null;
    target.mRefreshLayout = null;
    target.mTvBalanceAmount = null;
    target.mSbtTurnIn = null;
    target.mSbtWithdraw = null;
    target.mTvBalanceText = null;
    target.mRlBalance = null;
    target.mIvQuestion = null;
    target.mTvTotalAssetsText = null;
    target.mRlAll = null;
    target.mTvOneKeyEarn = null;
    target.mViewDivider = null;

    // Removing each listener breaks the reference from the view to its anonymous listener, which
    // captures the target activity.
    viewLlYesterdayEarn.setOnClickListener(null);
    viewLlYesterdayEarn = null;
    viewLlAllEarn.setOnClickListener(null);
    viewLlAllEarn = null;
    viewSbtTurnIn.setOnClickListener(null);
    viewSbtTurnIn = null;
    viewSbtWithdraw.setOnClickListener(null);
    viewSbtWithdraw = null;
    viewRlBalance.setOnClickListener(null);
    viewRlBalance = null;
    viewTvOneKeyEarn.setOnClickListener(null);
    viewTvOneKeyEarn = null;
  }
}
