/*
 * Binds OtherAssetsActivity's views by id and sends clicks on four of them to its onViewClicked,
 * which tells them apart by view id. The constructor fills the target's fields and keeps each
 * clickable view in its own field so that unbind can later detach its listener. unbind clears both
 * the target's fields and those saved views. The constructor must run before the activity touches
 * any bound field. unbind can run only once, because it uses the saved views without a null check.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherAssetsActivity_ViewBinding<T extends OtherAssetsActivity> extends BaseActivity_ViewBinding<T> {
  private View turnInView;

  private View questionView;

  private View textView;

  private View allEarnView;

  /**
   * Each findRequired call fails with the quoted field description if the id is missing from the
   * layout or the view has the wrong type, so a layout change shows up at bind time rather than
   * later.
   */
  public OtherAssetsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRcvProfit = Utils.findRequiredViewAsType(source, R.id.rcv_profit, "field 'mRcvProfit'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_turn_in, "field 'mBtTurnIn' and method 'onViewClicked'");
    target.mBtTurnIn = Utils.castView(view, R.id.bt_turn_in, "field 'mBtTurnIn'", Button.class);
    turnInView = view;
    // The debouncing listener filters taps that come in quick succession before calling
    // onViewClicked. The activity's isFastClick check is a second filter on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'mIvQuestion' and method 'onViewClicked'");
    target.mIvQuestion = Utils.castView(view, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTotalAssetsText = Utils.findRequiredViewAsType(source, R.id.tv_total_assets_text, "field 'mTvTotalAssetsText'", TextView.class);
    target.mTvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'mTvTotalAssets'", TextView.class);
    target.mTvYesterdayEarn = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earn, "field 'mTvYesterdayEarn'", TextView.class);
    target.mLlYesterdayEarn = Utils.findRequiredViewAsType(source, R.id.ll_yesterday_earn, "field 'mLlYesterdayEarn'", LinearLayout.class);
    target.mTvAllEarn = Utils.findRequiredViewAsType(source, R.id.tv_all_earn, "field 'mTvAllEarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_earn, "field 'mLlAllEarn' and method 'onViewClicked'");
    target.mLlAllEarn = Utils.castView(view, R.id.ll_all_earn, "field 'mLlAllEarn'", LinearLayout.class);
    allEarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
    target.mLyInOut = Utils.findRequiredViewAsType(source, R.id.ll_in_out, "field 'mLyInOut'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'mTvText' and method 'onViewClicked'");
    target.mTvText = Utils.castView(view, R.id.tv_text, "field 'mTvText'", TextView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the field clears below still have
    // a reference to work through.
    T target = this.target;
    super.unbind();
    target.mRcvProfit = null;
    target.mRefreshLayout = null;
    target.mBtTurnIn = null;
    target.mIvQuestion = null;
    target.mTvTotalAssetsText = null;
    target.mTvTotalAssets = null;
    target.mTvYesterdayEarn = null;
    target.mLlYesterdayEarn = null;
    target.mTvAllEarn = null;
    target.mLlAllEarn = null;
    target.mRlAll = null;
    target.mLyInOut = null;
    target.mTvText = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target activity.
    turnInView.setOnClickListener(null);
    turnInView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    allEarnView.setOnClickListener(null);
    allEarnView = null;
    textView.setOnClickListener(null);
    textView = null;
  }
}
