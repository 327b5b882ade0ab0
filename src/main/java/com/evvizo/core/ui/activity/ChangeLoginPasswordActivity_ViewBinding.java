/*
 * Binds ChangeLoginPasswordActivity's views. The constructor resolves each required view into the
 * target's fields. The confirm button and the forgot-password text get debouncing listeners that
 * call onViewClicked. unbind nulls each field and detaches both listeners, so it must run once,
 * after the constructor.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.XEditText;

public class ChangeLoginPasswordActivity_ViewBinding<T extends ChangeLoginPasswordActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can clear the listeners set on these two views.
     */
    private View sureView;
    private View forgetPwdView;

    public ChangeLoginPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup fails at bind time if the layout lacks the id or the view has another type.
        target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldPassword, "field 'mEtOldPassword'", XEditText.class);
        target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'mEtNewPassword'", XEditText.class);
        target.mEtNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_newPwdAgain, "field 'mEtNewPwdAgain'", XEditText.class);
        View view;
        // The confirm button is looked up once, stored in the field and given the forwarding
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
        target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The forgot-password text is looked up once and gets the same forwarding listener, so
        // both taps go to one switch in onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'mTvForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlOldPwd = Utils.findRequiredViewAsType(source, R.id.ll_oldPwd, "field 'mLlOldPwd'", LinearLayout.class);
        target.mLlNewPwd = Utils.findRequiredViewAsType(source, R.id.ll_newPwd, "field 'mLlNewPwd'", LinearLayout.class);
        target.mLlNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.ll_newPwdAgain, "field 'mLlNewPwdAgain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before super.unbind, which runs next, so the fields can still be
        // nulled afterwards.
        T target = this.target;

        super.unbind();
        target.mEtOldPassword = null;
        target.mEtNewPassword = null;
        target.mEtNewPwdAgain = null;
        target.mBtnSure = null;
        target.mTvForgetPwd = null;
        target.mLlOldPwd = null;
        target.mLlNewPwd = null;
        target.mLlNewPwdAgain = null;

        // Detaching the listeners stops these views from keeping the activity reachable through
        // the anonymous classes.
        sureView.setOnClickListener(null);
        sureView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
    }
}
