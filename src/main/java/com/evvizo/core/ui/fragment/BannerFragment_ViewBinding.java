/*
 * Binds BannerFragment's image field and routes clicks on it to onViewClicked. The constructor
 * finds the view, casts it, stores it and attaches a debouncing listener. unbind clears the field,
 * removes the listener and drops the fragment reference, and throws if called twice.
 */
package com.evvizo.core.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;

public class BannerFragment_ViewBinding<T extends BannerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the fragment's field so unbind can still remove the listener.
   */
  private View imgProjectView;

  public BannerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_project, "field 'mImgProject' and method 'onViewClicked'");
    target.mImgProject = Utils.castView(view, R.id.img_project, "field 'mImgProject'", ImageView.class);
    imgProjectView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so the URL is not routed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgProject = null;

    // Removing the listener stops a late click from calling into the unbound fragment.
    imgProjectView.setOnClickListener(null);
    imgProjectView = null;

    this.target = null;
  }
}
