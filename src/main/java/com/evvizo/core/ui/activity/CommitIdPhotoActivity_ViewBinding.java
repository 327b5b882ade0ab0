/*
 * Binds the ID photo screen's two preview images, four add and again labels and confirm button
 * into fields of a CommitIdPhotoActivity, and routes clicks on the labels and the button to its
 * onViewClicked. The constructor finds each view under source by id and keeps every clickable one
 * in a private field. unbind must follow the constructor: it nulls the activity's fields, then
 * uses the stored views to remove their listeners. Those stored views are cleared too, so a second
 * unbind call would fail.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.StateButton;

public class CommitIdPhotoActivity_ViewBinding<T extends CommitIdPhotoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these five fields holds a clickable view so unbind can detach its listener; the two
   * image views get no listener and need no field.
   */
  private View viewTvPositiveAdd;

  private View viewTvPositiveAgain;

  private View viewTvOppositeAdd;

  private View viewTvOppositeAgain;

  private View viewSbtSure;

  /**
   * A missing id or a view of another class makes the lookup throw, with the field description in
   * the message.
   */
  public CommitIdPhotoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mImgPositive = Utils.findRequiredViewAsType(source, R.id.img_positive, "field 'mImgPositive'", ImageView.class);
    View view;
    // The label is fetched untyped first so one reference can fill mTvPositiveAdd and also be
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_positive_add, "field 'mTvPositiveAdd' and method 'onViewClicked'");
    target.mTvPositiveAdd = Utils.castView(view, R.id.tv_positive_add, "field 'mTvPositiveAdd'", TextView.class);
    viewTvPositiveAdd = view;
    // Debouncing lets only the first of several taps in quick succession through, ahead of the
    // activity's own CommonUtil.isFastClick() check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share one handler, which switches on v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positiveAgain, "field 'mTvPositiveAgain' and method 'onViewClicked'");
    target.mTvPositiveAgain = Utils.castView(view, R.id.tv_positiveAgain, "field 'mTvPositiveAgain'", TextView.class);
    viewTvPositiveAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgOpposite = Utils.findRequiredViewAsType(source, R.id.img_opposite, "field 'mImgOpposite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_opposite_add, "field 'mTvOppositeAdd' and method 'onViewClicked'");
    target.mTvOppositeAdd = Utils.castView(view, R.id.tv_opposite_add, "field 'mTvOppositeAdd'", TextView.class);
    viewTvOppositeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oppositeAgain, "field 'mTvOppositeAgain' and method 'onViewClicked'");
    target.mTvOppositeAgain = Utils.castView(view, R.id.tv_oppositeAgain, "field 'mTvOppositeAgain'", TextView.class);
    viewTvOppositeAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbt_sure, "field 'mSbtSure' and method 'onViewClicked'");
    // The cast to StateButton must match the layout, or binding throws here.
    target.mSbtSure = Utils.castView(view, R.id.sbt_sure, "field 'mSbtSure'", StateButton.class);
    viewSbtSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields can still be cleared even if the base
    // drops its own reference.
    CommitIdPhotoActivity target = this.target;
    super.unbind();

    target.mImgPositive = null;
    target.mTvPositiveAdd = null;
    target.mTvPositiveAgain = null;
    target.mImgOpposite = null;
    target.mTvOppositeAdd = null;
    target.mTvOppositeAgain = null;
    target.mSbtSure = null;

    // Clearing listeners removes the anonymous objects holding target, so the views no longer keep
    // the activity reachable.
    viewTvPositiveAdd.setOnClickListener(null);
    viewTvPositiveAdd = null;
    viewTvPositiveAgain.setOnClickListener(null);
    viewTvPositiveAgain = null;
    viewTvOppositeAdd.setOnClickListener(null);
    viewTvOppositeAdd = null;
    viewTvOppositeAgain.setOnClickListener(null);
    viewTvOppositeAgain = null;
    viewSbtSure.setOnClickListener(null);
    viewSbtSure = null;
  }
}
