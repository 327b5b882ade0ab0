/*
 * Binds AddNewAddressActivity's views from a source view. Each field is looked up by id and type,
 * and a required view that is missing fails the lookup. The area and default rows get debounced
 * click listeners that forward to onViewClicked. Both clickable rows are also stored here so that
 * unbind can detach their listeners, after nulling every bound field.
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
import com.evvizo.core.customize.XEditText;

public class AddNewAddressActivity_ViewBinding<T extends AddNewAddressActivity> extends
    BaseActivity_ViewBinding<T> {

  private View rlAreaView;
  private View rlDefaultView;

  public AddNewAddressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'",
        XEditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'",
        XEditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'",
        TextView.class);
    View view;
    // One lookup serves both the field and the click binding, and the description string names
    // both for the failure message.
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'mRlArea' and method 'onViewClicked'");
    target.mRlArea = Utils.castView(view, R.id.rl_area, "field 'mRlArea'",
        RelativeLayout.class);
    rlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows forward to the same handler, which branches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'",
        XEditText.class);
    target.mImageDefault = Utils.findRequiredViewAsType(source, R.id.image_default,
        "field 'mImageDefault'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_default, "field 'mRlDefault' and method 'onViewClicked'");
    target.mRlDefault = Utils.castView(view, R.id.rl_default, "field 'mRlDefault'",
        RelativeLayout.class);
    rlDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvArea = null;
    target.mRlArea = null;
    target.mEtAddress = null;
    target.mImageDefault = null;
    target.mRlDefault = null;
    target.mLlEdit = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
    rlDefaultView.setOnClickListener(null);
    rlDefaultView = null;
  }
}
