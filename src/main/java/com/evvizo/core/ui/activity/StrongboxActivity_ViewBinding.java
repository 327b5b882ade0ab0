/*
 * Binds a StrongboxActivity's view fields to the views in its layout and sends clicks back to it.
 * The constructor looks up each id in the source view, casts it to the field's type and stores it
 * in the target. The seven clickable views are also kept in private fields here, and each gets a
 * debouncing listener that forwards to the target's single onViewClicked(View). unbind reverses
 * all of this: it clears every target field, then detaches and drops each stored listener.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.StateButton;

public class StrongboxActivity_ViewBinding<T extends StrongboxActivity> extends BaseActivity_ViewBinding<T> {

  /**
   * Clickable views are held here only so unbind can remove their listeners. rl_top has no
   * matching field on the target, so this is its only reference.
   */
  private View topView;

  private View detailsView;

  private View turnInView;

  private View moreView;

  private View oneKeyView;

  private View whyView;

  private View lookDetailsView;

  /**
   * Every lookup is required. If an id is missing from the inflated layout, or its view has
   * another class, Butter Knife's Utils throws, and the quoted description names the field or
   * method in the message.
   */
  public StrongboxActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Display-only views are found and cast in one call. No lookup depends on another, so the
    // order of these lines carries no meaning.
    target.mTvRateName = Utils.findRequiredViewAsType(source, R.id.tv_rateName, "field 'mTvRateName'", TextView.class);
    target.mTvMinValue = Utils.findRequiredViewAsType(source, R.id.tv_minValue, "field 'mTvMinValue'", TextView.class);
    target.mTvMinTitle = Utils.findRequiredViewAsType(source, R.id.tv_minTitle, "field 'mTvMinTitle'", TextView.class);
    target.mTvUpName = Utils.findRequiredViewAsType(source, R.id.tv_upName, "field 'mTvUpName'", TextView.class);
    target.mTvUpRate = Utils.findRequiredViewAsType(source, R.id.tv_upRate, "field 'mTvUpRate'", TextView.class);
    target.mTvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_maxValue, "field 'mTvMaxValue'", TextView.class);
    target.mTvMaxTitle = Utils.findRequiredViewAsType(source, R.id.tv_maxTitle, "field 'mTvMaxTitle'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View. It is cast
    // separately for the field and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'mTvDetails' and method 'onViewClicked'");
    target.mTvDetails = Utils.castView(view, R.id.tv_details, "field 'mTvDetails'", TextView.class);
    detailsView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a double tap gives one call. All seven listeners call the same
    // onViewClicked(View), which must tell the sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProductMiddle = Utils.findRequiredViewAsType(source, R.id.tv_productMiddle, "field 'mTvProductMiddle'", TextView.class);
    target.mTvProductLeft = Utils.findRequiredViewAsType(source, R.id.tv_productLeft, "field 'mTvProductLeft'", TextView.class);
    target.mTvProductRight = Utils.findRequiredViewAsType(source, R.id.tv_productRight, "field 'mTvProductRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_turnIn, "field 'mBtTurnIn' and method 'onViewClicked'");
    target.mBtTurnIn = Utils.castView(view, R.id.bt_turnIn, "field 'mBtTurnIn'", StateButton.class);
    turnInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'mTvOrderNum'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvLaveDays = Utils.findRequiredViewAsType(source, R.id.tv_laveDays, "field 'mTvLaveDays'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvHaveDays = Utils.findRequiredViewAsType(source, R.id.tv_haveDays, "field 'mTvHaveDays'", TextView.class);
    target.mTvInCome = Utils.findRequiredViewAsType(source, R.id.tv_inCome, "field 'mTvInCome'", TextView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    target.mTvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'mTvCapital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_oneKey, "field 'mBtOneKey' and method 'onViewClicked'");
    target.mBtOneKey = Utils.castView(view, R.id.bt_oneKey, "field 'mBtOneKey'", StateButton.class);
    oneKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_why, "field 'mTvWhy' and method 'onViewClicked'");
    target.mTvWhy = Utils.castView(view, R.id.tv_why, "field 'mTvWhy'", TextView.class);
    whyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lookDetails, "field 'mTvLookDetails' and method 'onViewClicked'");
    target.mTvLookDetails = Utils.castView(view, R.id.tv_lookDetails, "field 'mTvLookDetails'", TextView.class);
    lookDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'mTvNoData'", TextView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'mLlNoData'", LinearLayout.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    // rl_top only needs a click handler, so no field is assigned and the description mentions just
    // the method.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Run this once per binding, because afterwards the stored views are null.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the base unbind runs, so the clearing below does not
    // depend on what the base does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling these fields lets the activity drop its references to the view tree. Any
    // StrongboxActivity code that touches them after unbind sees null.
    target.mTvRateName = null;
    target.mTvMinValue = null;
    target.mTvMinTitle = null;
    target.mTvUpName = null;
    target.mTvUpRate = null;
    target.mTvMaxValue = null;
    target.mTvMaxTitle = null;
    target.mTvDetails = null;
    target.mTvProductMiddle = null;
    target.mTvProductLeft = null;
    target.mTvProductRight = null;
    target.mBtTurnIn = null;
    target.mTvOrderNum = null;
    target.mTvState = null;
    target.mTvLaveDays = null;
    target.mTvRate = null;
    target.mTvHaveDays = null;
    target.mTvInCome = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvFour = null;
    target.mTvEndTime = null;
    target.mTvCapital = null;
    target.mTvMore = null;
    target.mBtOneKey = null;
    target.mTvWhy = null;
    target.mLlData = null;
    target.mTvLookDetails = null;
    target.mTvNoData = null;
    target.mLlNoData = null;
    target.mLlItem = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // anonymous listeners that capture target.
    detailsView.setOnClickListener(null);
    detailsView = null;
    turnInView.setOnClickListener(null);
    turnInView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    oneKeyView.setOnClickListener(null);
    oneKeyView = null;
    whyView.setOnClickListener(null);
    whyView = null;
    lookDetailsView.setOnClickListener(null);
    lookDetailsView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
