/*
 * Connects TransferInfoActivity's view fields to the inflated layout and routes taps on the value,
 * protocol, coupon and turn-in rows to its onViewClicked. The constructor looks up each id in the
 * source view, casts it to the field's type and stores it on the target. The four clickable rows
 * are also kept in private fields so that unbind can detach their listeners. unbind reverses the
 * constructor, clearing every target field and listener so the activity no longer holds views
 * after unbinding.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;

public class TransferInfoActivity_ViewBinding<T extends TransferInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener after the target's own field has been cleared.
   */
  private View rlValueView;

  private View rlProtocolView;

  private View rlCouponView;

  private View rlTurnInView;

  /**
   * Each required lookup throws at bind time, naming the field, when the id is absent from the
   * layout or has another view type. A layout change therefore fails here and not as a later null
   * access.
   */
  public TransferInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each clickable row: fetched first as a plain View so the listener can be
    // attached, then cast into the target's typed field.
    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_transferTime, "field 'mTvTransferTime'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvUpRate = Utils.findRequiredViewAsType(source, R.id.tv_upRate, "field 'mTvUpRate'", TextView.class);
    target.mTvLaveDay = Utils.findRequiredViewAsType(source, R.id.tv_laveDay, "field 'mTvLaveDay'", TextView.class);
    target.mTvEndDay = Utils.findRequiredViewAsType(source, R.id.tv_endDay, "field 'mTvEndDay'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_value, "field 'mRlValue' and method 'onViewClicked'");
    target.mRlValue = Utils.castView(view, R.id.rl_value, "field 'mRlValue'", RelativeLayout.class);
    rlValueView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself on the
    // next main-thread turn. All four rows share the one onViewClicked, which dispatches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups with no click handling follow until the next clickable row.
    target.mTvOldmoney = Utils.findRequiredViewAsType(source, R.id.tv_oldmoney, "field 'mTvOldmoney'", TextView.class);
    target.mRlOldmoney = Utils.findRequiredViewAsType(source, R.id.rl_oldmoney, "field 'mRlOldmoney'", RelativeLayout.class);
    target.mTvOldincome = Utils.findRequiredViewAsType(source, R.id.tv_oldincome, "field 'mTvOldincome'", TextView.class);
    target.mRlOldincome = Utils.findRequiredViewAsType(source, R.id.rl_oldincome, "field 'mRlOldincome'", RelativeLayout.class);
    target.mTvReduction = Utils.findRequiredViewAsType(source, R.id.tv_reduction, "field 'mTvReduction'", TextView.class);
    target.mTvLaveIncome = Utils.findRequiredViewAsType(source, R.id.tv_laveIncome, "field 'mTvLaveIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_protocol, "field 'mRlProtocol' and method 'onViewClicked'");
    target.mRlProtocol = Utils.castView(view, R.id.rl_protocol, "field 'mRlProtocol'", RelativeLayout.class);
    rlProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onViewClicked'");
    target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'mTvActual'", TextView.class);
    target.mTvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'mTvOffer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_turnIn, "field 'mRlTurnIn' and method 'onViewClicked'");
    target.mRlTurnIn = Utils.castView(view, R.id.rl_turnIn, "field 'mRlTurnIn'", RelativeLayout.class);
    rlTurnInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImageMore = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'mImageMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field clears below use the
    // reference whatever the base class does with its own copy.
    T target = this.target;
    super.unbind();

    target.mTvName = null;
    target.mTvNumber = null;
    target.mTvTransferTime = null;
    target.mTvRate = null;
    target.mTvUpRate = null;
    target.mTvLaveDay = null;
    target.mTvEndDay = null;
    target.mTvValue = null;
    target.mRlValue = null;
    target.mTvOldmoney = null;
    target.mRlOldmoney = null;
    target.mTvOldincome = null;
    target.mRlOldincome = null;
    target.mTvReduction = null;
    target.mTvLaveIncome = null;
    target.mRlProtocol = null;
    target.mTvCoupon = null;
    target.mRlCoupon = null;
    target.mTvActual = null;
    target.mTvOffer = null;
    target.mRlTurnIn = null;
    target.mImageMore = null;

    // Listeners are detached so the views stop calling back into the activity, then the fields are
    // nulled; a binding is therefore unbound only once.
    rlValueView.setOnClickListener(null);
    rlValueView = null;
    rlProtocolView.setOnClickListener(null);
    rlProtocolView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    rlTurnInView.setOnClickListener(null);
    rlTurnInView = null;
  }
}
