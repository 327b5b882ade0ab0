/*
 * Connects DealPasswordActivity's six view fields to the inflated layout and releases them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which fails when a view is
 * missing or has a different type. unbind first runs the superclass's release and then sets every
 * field on the activity to null, so no view is reachable from it after that.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.DealPasswordView;

public class DealPasswordActivity_ViewBinding<T extends DealPasswordActivity> extends BaseActivity_ViewBinding<T> {
    public DealPasswordActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_oldPwd, "field 'mEtOldPwd'", DealPasswordView.class);
        target.mLlOldDealPwd = Utils.findRequiredViewAsType(source, R.id.ll_oldDealPwd, "field 'mLlOldDealPwd'", LinearLayout.class);
        target.mEtNewDealPwd = Utils.findRequiredViewAsType(source, R.id.et_newDealPwd, "field 'mEtNewDealPwd'", DealPasswordView.class);
        target.mLlNewDealPwd = Utils.findRequiredViewAsType(source, R.id.ll_newDealPwd, "field 'mLlNewDealPwd'", LinearLayout.class);
        target.mEtNewDealPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_newDealPwdAgain, "field 'mEtNewDealPwdAgain'", DealPasswordView.class);
        target.mLlNewDealPwdAgain = Utils.findRequiredViewAsType(source, R.id.ll_newDealPwdAgain, "field 'mLlNewDealPwdAgain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind() so that the fields can still be
        // cleared afterwards through that copy.
        T target = this.target;
        super.unbind();

        target.mEtOldPwd = null;
        target.mLlOldDealPwd = null;
        target.mEtNewDealPwd = null;
        target.mLlNewDealPwd = null;
        target.mEtNewDealPwdAgain = null;
        target.mLlNewDealPwdAgain = null;
    }
}
