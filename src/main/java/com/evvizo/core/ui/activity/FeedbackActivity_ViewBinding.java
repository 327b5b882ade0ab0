/*
 * Connects FeedbackActivity's six view fields and four click targets to the inflated layout. Each
 * clickable view is found once with findRequiredView and cast to the field's type. It also gets a
 * DebouncingOnClickListener that forwards to onViewClicked and is kept in a private field here.
 * unbind clears the activity's fields, then detaches and drops each stored listener view, so the
 * listeners no longer hold the activity.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.NoEmojiEditText;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * References kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View imgFeedbackView;
  private View btnSubmitView;
  private View tvServicePhoneView;
  private View tvWxserviceView;

  public FeedbackActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEditDetail = Utils.findRequiredViewAsType(source, R.id.edit_detail, "field 'mEditDetail'", NoEmojiEditText.class);
    // The view stays a plain View for the listener and is cast with castView for the typed field;
    // the message names both the field and the method, so a lookup failure reports either one.
    View view = Utils.findRequiredView(source, R.id.img_feedback, "field 'mImgFeedback' and method 'onViewClicked'");
    target.mImgFeedback = Utils.castView(view, R.id.img_feedback, "field 'mImgFeedback'", ImageView.class);
    imgFeedbackView = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that come in quick succession across
    // bound views, and onViewClicked also applies its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'mTvServicePhone' and method 'onViewClicked'");
    target.mTvServicePhone = Utils.castView(view, R.id.tv_service_phone, "field 'mTvServicePhone'", TextView.class);
    tvServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wxservice, "field 'mTvWxservice' and method 'onViewClicked'");
    target.mTvWxservice = Utils.castView(view, R.id.tv_wxservice, "field 'mTvWxservice'", TextView.class);
    tvWxserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the activity's fields can still be cleared through this
    // local afterwards.
    T target = this.target;
    super.unbind();

    target.mEditDetail = null;
    target.mImgFeedback = null;
    target.mTvResult = null;
    target.mBtnSubmit = null;
    target.mTvServicePhone = null;
    target.mTvWxservice = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls back into the activity.
    imgFeedbackView.setOnClickListener(null);
    imgFeedbackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvServicePhoneView.setOnClickListener(null);
    tvServicePhoneView = null;
    tvWxserviceView.setOnClickListener(null);
    tvWxserviceView = null;
  }
}
