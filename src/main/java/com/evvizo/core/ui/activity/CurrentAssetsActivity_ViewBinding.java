/*
 * Connects the activity's annotated fields and its click handler to the views in the inflated
 * layout, then undoes that on unbind. The constructor looks up each view by id. Four clickable
 * views are stored in private fields and get listeners that forward to onViewClicked; the other
 * views are only assigned to the target's fields. unbind first lets the base binding run, then
 * clears every field and removes the four listeners.
 */
package com.evvizo.core.ui.activity;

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

public class CurrentAssetsActivity_ViewBinding<T extends CurrentAssetsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener attached here.
   */
  private View viewIvQuestion;
  private View viewLlAllEarn;
  private View viewBtTurnOut;
  private View viewRlTurnIn;

  /**
   * Each lookup fails immediately if the id is missing or has the wrong type; the description
   * string names the field and method in that error.
   */
  public CurrentAssetsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'mIvQuestion' and method 'onViewClicked'");
    target.mIvQuestion = Utils.castView(view, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    viewIvQuestion = view;
    // DebouncingOnClickListener ignores repeat clicks until its re-enable step runs on the main
    // thread; onViewClicked then applies its own fast-click check as well.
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
    // Like the question icon, the all-earnings row is both stored on the target and wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_all_earn, "field 'mLlAllEarn' and method 'onViewClicked'");
    target.mLlAllEarn = Utils.castView(view, R.id.ll_all_earn, "field 'mLlAllEarn'", LinearLayout.class);
    viewLlAllEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
    target.mTvQiri = Utils.findRequiredViewAsType(source, R.id.tv_qiri, "field 'mTvQiri'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_turn_out, "field 'mBtTurnOut' and method 'onViewClicked'");
    target.mBtTurnOut = Utils.castView(view, R.id.bt_turn_out, "field 'mBtTurnOut'", Button.class);
    viewBtTurnOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bt_turn_in gets no listener here; turn-in taps reach onViewClicked through rl_turn_in.
    target.mBtTurnIn = Utils.findRequiredViewAsType(source, R.id.bt_turn_in, "field 'mBtTurnIn'", Button.class);
    target.mLlInOut = Utils.findRequiredViewAsType(source, R.id.ll_in_out, "field 'mLlInOut'", LinearLayout.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    // The turn-in container is the clickable view whose enabled state updateButtonState switches.
    view = Utils.findRequiredView(source, R.id.rl_turn_in, "field 'mRlTurnIn' and method 'onViewClicked'");
    target.mRlTurnIn = Utils.castView(view, R.id.rl_turn_in, "field 'mRlTurnIn'", RelativeLayout.class);
    viewRlTurnIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'mLlChart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after
    // super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.mIvQuestion = null;
    target.mTvTotalAssetsText = null;
    target.mTvTotalAssets = null;
    target.mTvYesterdayEarn = null;
    target.mLlYesterdayEarn = null;
    target.mTvAllEarn = null;
    target.mLlAllEarn = null;
    target.mRlAll = null;
    target.mTvQiri = null;
    target.mLineChart = null;
    target.mRefreshLayout = null;
    target.mBtTurnOut = null;
    target.mBtTurnIn = null;
    target.mLlInOut = null;
    target.mTvFirst = null;
    target.mRlTurnIn = null;
    target.mLlChart = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding and releases
    // the views held by these fields.
    viewIvQuestion.setOnClickListener(null);
    viewIvQuestion = null;
    viewLlAllEarn.setOnClickListener(null);
    viewLlAllEarn = null;
    viewBtTurnOut.setOnClickListener(null);
    viewBtTurnOut = null;
    viewRlTurnIn.setOnClickListener(null);
    viewRlTurnIn = null;
  }
}
