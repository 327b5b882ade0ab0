/*
 * Connects ResetPasswordActivity's fields to views found under a root view and sends clicks on
 * back, both show-password toggles and confirm to the activity's onViewClicked. The two input
 * fields are only looked up. The four clickable views are kept in private fields so unbind can
 * remove their listeners and then null both them and the activity's fields. Construction fails if
 * any id is missing or names a view of another type, and unbind expects a single call after
 * construction.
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
import com.evvizo.core.customize.MyRegistEditText;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> extends BaseActivity_ViewBinding<T> {
    public ResetPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.mImageBack = Utils.castView(view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'onViewClicked'"), R.id.image_back, "field 'mImageBack'", ImageView.class);
        imageBackView = view;
        // Each listener forwards the tapped view, so onViewClicked tells the controls apart by
        // view.getId(). The debouncing base class drops repeat taps before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPswlook = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_pswlook, "field 'mTvPswlook' and method 'onViewClicked'"), R.id.tv_pswlook, "field 'mTvPswlook'", TextView.class);
        pswLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtNewpsw = Utils.findRequiredViewAsType(source, R.id.et_newpsw, "field 'mEtNewpsw'", MyRegistEditText.class);
        target.mTvPswlookagain = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_pswlookagain, "field 'mTvPswlookagain' and method 'onViewClicked'"), R.id.tv_pswlookagain, "field 'mTvPswlookagain'", TextView.class);
        pswLookAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType throws with the quoted field description when the id is absent. A
        // layout without et_pswagain therefore fails here, not later with a null field.
        target.mEtPswagain = Utils.findRequiredViewAsType(source, R.id.et_pswagain, "field 'mEtPswagain'", MyRegistEditText.class);
        target.mBtSure = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_sure, "field 'mBtSure' and method 'onViewClicked'"), R.id.bt_sure, "field 'mBtSure'", Button.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy is taken before super.unbind(), so the nulling below still targets the
        // same activity.
        T target = this.target;
        super.unbind();
        target.mImageBack = null;
        target.mTvPswlook = null;
        target.mEtNewpsw = null;
        target.mTvPswlookagain = null;
        target.mEtPswagain = null;
        target.mBtSure = null;
        // Removing the listener releases the anonymous listener that captured target, so the view
        // cannot reach the activity after unbind.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        pswLookView.setOnClickListener(null);
        pswLookView = null;
        pswLookAgainView.setOnClickListener(null);
        pswLookAgainView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }

    private View imageBackView;
    private View pswLookView;
    private View pswLookAgainView;
    private View sureView;
}
