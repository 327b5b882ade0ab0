package com.evvizo.core.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvizo.core.R;

/**
 * Binds BaseActivity's common title bar; each screen's binding extends this one.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredView(source, R.id.common_title_bar, "field 'mTitleBar'");
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'mBackImage'", ImageButton.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.common_title_text, "field 'mTitleText'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.common_right_text, "field 'mRightText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mBackImage = null;
    target.mTitleText = null;
    target.mRightText = null;

    this.target = null;
  }
}
