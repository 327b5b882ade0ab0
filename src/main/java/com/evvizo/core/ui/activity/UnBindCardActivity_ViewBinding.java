/*
 * Finds the notice text view and the progress web view and assigns them to UnBindCardActivity;
 * unbind clears both fields after the base binding is released.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.ProgressWebView;

public class UnBindCardActivity_ViewBinding<T extends UnBindCardActivity> extends BaseActivity_ViewBinding<T> {
    public UnBindCardActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so both fields are cleared on that reference.
        UnBindCardActivity target = this.target;
        super.unbind();
        target.mTvNotice = null;
        target.mWebView = null;
    }
}
