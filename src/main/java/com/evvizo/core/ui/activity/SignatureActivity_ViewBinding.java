/*
 * Wires SignatureActivity's views and clicks after the base binding runs. Each required view is
 * looked up in the source view and cast into the activity's field. Each clickable view gets a
 * debouncing listener that forwards to onViewClicked, which then switches on the view id. The
 * clickable views are also kept in private fields, so unbind can clear the activity's view fields,
 * detach every listener and drop the references.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.SignatureView;

public class SignatureActivity_ViewBinding<T extends SignatureActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These five references exist so that unbind can remove the click listeners. The cancel button
   * has no activity field, so cancelView is its only reference.
   */
  private View confirmView;

  private View protocolView;

  private View submitView;

  private View cancelView;

  private View agreedLayoutView;

  public SignatureActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The Utils lookups throw when the id is missing from the layout, and the quoted description
    // names the field or method in that error.
    target.mSignatureView = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'mSignatureView'", SignatureView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, and otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvAgreed = Utils.findRequiredViewAsType(source, R.id.iv_agreed, "field 'mIvAgreed'", ImageView.class);
    target.mTvAgreed = Utils.findRequiredViewAsType(source, R.id.tv_agreed, "field 'mTvAgreed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_agreed, "field 'mLlAgreed' and method 'onViewClicked'");
    target.mLlAgreed = Utils.castView(view, R.id.ll_agreed, "field 'mLlAgreed'", LinearLayout.class);
    agreedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cancel button binds only the click method, so it is found but never cast or stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), and the fields below are cleared
    // through that local reference.
    SignatureActivity target = this.target;
    super.unbind();

    target.mSignatureView = null;
    target.mBtnConfirm = null;
    target.mIvAgreed = null;
    target.mTvAgreed = null;
    target.mLlAgreed = null;
    target.mTvProtocol = null;
    target.mBtnSubmit = null;

    // Removing each listener releases the anonymous class that holds target, and then the stored
    // view is dropped.
    confirmView.setOnClickListener(null);
    confirmView = null;
    agreedLayoutView.setOnClickListener(null);
    agreedLayoutView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
