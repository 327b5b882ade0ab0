/*
 * Looks up the views of ProductTransferActivity's layout in the source view and assigns them to
 * the activity's fields. It also routes clicks on seven of those views to the activity's single
 * onViewClicked method. The constructor does all lookups and listener wiring, and each clickable
 * view is also stored in a private field. unbind() later uses those fields to null the activity's
 * view fields and detach the listeners. unbind() dereferences the stored views, so it expects to
 * run once, after the constructor has completed.
 */
package com.evvizo.core.ui.activity;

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
import com.evvizo.core.customize.XEditText;

public class ProductTransferActivity_ViewBinding<T extends ProductTransferActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the image_notice view only so unbind can remove its click listener; the other private
   * *View fields below do the same for their own ids.
   */
  private View imageNoticeView;

  private View imageNoticeTwoView;

  private View imageNoticeThreeView;

  private View imageNoticeFourView;

  private View rlCouponView;

  private View btSureView;

  private View parentView;

  /**
   * Utils.findRequiredView and Utils.findRequiredViewAsType throw if an id is absent from source
   * or its view has the wrong type, so a layout missing any of these ids fails here rather than
   * later with a null field.
   */
  public ProductTransferActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused for each clickable view: it is cast into the activity field, saved for unbind and
    // given a listener, in that order.
    View view;
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    target.mTvCapital = Utils.findRequiredViewAsType(source, R.id.tv_capital, "field 'mTvCapital'", TextView.class);
    target.mProspectiveYieldAmtLay = Utils.findRequiredViewAsType(source, R.id.prospectiveYieldAmt_lay, "field 'mProspectiveYieldAmtLay'", LinearLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", ImageView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvOldcapital = Utils.findRequiredViewAsType(source, R.id.tv_oldcapital, "field 'mTvOldcapital'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvOldincome = Utils.findRequiredViewAsType(source, R.id.tv_oldincome, "field 'mTvOldincome'", TextView.class);
    target.mLlSecondtransfer = Utils.findRequiredViewAsType(source, R.id.ll_secondtransfer, "field 'mLlSecondtransfer'", LinearLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mEtDiscountmoney = Utils.findRequiredViewAsType(source, R.id.et_discountmoney, "field 'mEtDiscountmoney'", XEditText.class);
    // Clickable views are fetched as plain View first, because the listener and the saved
    // reference need the View while the activity field needs the cast type.
    view = Utils.findRequiredView(source, R.id.image_notice, "field 'mImageNotice' and method 'onViewClicked'");
    target.mImageNotice = Utils.castView(view, R.id.image_notice, "field 'mImageNotice'", ImageView.class);
    imageNoticeView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share this handler, so the activity must tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.mTextView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'mTextView19'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_noticeTwo, "field 'mImageNoticeTwo' and method 'onViewClicked'");
    target.mImageNoticeTwo = Utils.castView(view, R.id.image_noticeTwo, "field 'mImageNoticeTwo'", ImageView.class);
    imageNoticeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'mTextView21'", TextView.class);
    target.mTvFees = Utils.findRequiredViewAsType(source, R.id.tv_fees, "field 'mTvFees'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_noticeThree, "field 'mImageNoticeThree' and method 'onViewClicked'");
    target.mImageNoticeThree = Utils.castView(view, R.id.image_noticeThree, "field 'mImageNoticeThree'", ImageView.class);
    imageNoticeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'mTextView23'", TextView.class);
    target.mTvInclude = Utils.findRequiredViewAsType(source, R.id.tv_include, "field 'mTvInclude'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_noticeFour, "field 'mImageNoticeFour' and method 'onViewClicked'");
    target.mImageNoticeFour = Utils.castView(view, R.id.image_noticeFour, "field 'mImageNoticeFour'", ImageView.class);
    imageNoticeFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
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
    target.mDayupDetail = Utils.findRequiredViewAsType(source, R.id.dayup_detail, "field 'mDayupDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'mBtSure' and method 'onViewClicked'");
    // bt_sure must be a StateButton in the layout, or the cast throws.
    target.mBtSure = Utils.castView(view, R.id.bt_sure, "field 'mBtSure'", StateButton.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The parent container is itself clickable and reports to the same handler as the icons and
    // buttons inside it.
    view = Utils.findRequiredView(source, R.id.parent, "field 'mParent' and method 'onViewClicked'");
    target.mParent = Utils.castView(view, R.id.parent, "field 'mParent'", LinearLayout.class);
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() runs, and used for every field cleared below.
    T target = this.target;
    super.unbind();

    // After unbind, every one of these activity fields is null, so activity code that touches a
    // view after unbinding must check for null first.
    target.mTvOrder = null;
    target.mTvDays = null;
    target.mTvCapital = null;
    target.mProspectiveYieldAmtLay = null;
    target.mLine = null;
    target.mTvIncome = null;
    target.mTvLine = null;
    target.mTvOne = null;
    target.mTvOldcapital = null;
    target.mTvTwo = null;
    target.mTvOldincome = null;
    target.mLlSecondtransfer = null;
    target.mTextView = null;
    target.mEtDiscountmoney = null;
    target.mImageNotice = null;
    target.mTextView19 = null;
    target.mTvPrice = null;
    target.mImageNoticeTwo = null;
    target.mTextView21 = null;
    target.mTvFees = null;
    target.mImageNoticeThree = null;
    target.mTextView23 = null;
    target.mTvInclude = null;
    target.mImageNoticeFour = null;
    target.mImage = null;
    target.mTvCoupon = null;
    target.mRlCoupon = null;
    target.mDayupDetail = null;
    target.mBtSure = null;
    target.mParent = null;

    // Each listener is removed before its reference is dropped, so a late click on a
    // still-attached view no longer calls into the activity.
    imageNoticeView.setOnClickListener(null);
    imageNoticeView = null;
    imageNoticeTwoView.setOnClickListener(null);
    imageNoticeTwoView = null;
    imageNoticeThreeView.setOnClickListener(null);
    imageNoticeThreeView = null;
    imageNoticeFourView.setOnClickListener(null);
    imageNoticeFourView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
