/*
 * Connects WebViewTestActivity's annotated fields and click handler to the views in its layout,
 * and detaches them again in unbind. The constructor looks up each required view in source and
 * assigns it to the target. unbind clears the same fields and removes the click listener.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.XEditText;

public class WebViewTestActivity_ViewBinding<T extends WebViewTestActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * This is kept so unbind can remove the click listener attached in the constructor.
   */
  private View btLoadView;

  public WebViewTestActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The findRequired lookups fail when the id is missing or has another type, so the fields are
    // never left null.
    target.mEtWebUrl = Utils.findRequiredViewAsType(source, R.id.et_webUrl, "field 'mEtWebUrl'", XEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_load, "field 'mBtLoad' and method 'onViewClicked'");
    target.mBtLoad = Utils.castView(view, R.id.bt_load, "field 'mBtLoad'", Button.class);
    btLoadView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start two
    // loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'mProgressWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mEtWebUrl = null;
    target.mBtLoad = null;
    target.mProgressBar = null;
    target.mProgressWebView = null;

    btLoadView.setOnClickListener(null);
    btLoadView = null;
  }
}
