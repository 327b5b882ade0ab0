/*
 * Looks up LoginActivity's views by id in source, assigns them to the activity's fields and routes
 * clicks on six of them to onViewClicked. Each clickable view is also kept in a field here so that
 * unbind can detach its listener. unbind then nulls the activity's fields, so they must not be
 * used after it.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.MyRegistEditText;
import com.evvizo.core.customize.XEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * References to the six clickable views, kept only so unbind can remove their listeners.
     */
    private View viewImageBack;
    private View viewRlRegist;
    private View viewTvLook;
    private View viewBtLogin;
    private View viewTvSafe;
    private View viewTvForget;

    public LoginActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails with an error naming the field and method given in this string
        // when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'onViewClicked'");
        target.mImageBack = Utils.castView(view, R.id.image_back, "field 'mImageBack'", ImageView.class);
        viewImageBack = view;
        // ButterKnife's debouncing listener drops a click that arrives before its reset runs on
        // the main thread; this applies in addition to the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_regist, "field 'mRlRegist' and method 'onViewClicked'");
        target.mRlRegist = Utils.castView(view, R.id.rl_regist, "field 'mRlRegist'", RelativeLayout.class);
        viewRlRegist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two input fields and mView2 get no click listener; only their references are set.
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", XEditText.class);
        target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
        view = Utils.findRequiredView(source, R.id.tv_look, "field 'mTvLook' and method 'onViewClicked'");
        target.mTvLook = Utils.castView(view, R.id.tv_look, "field 'mTvLook'", TextView.class);
        viewTvLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", MyRegistEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
        target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
        viewBtLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_safe, "field 'mTvSafe' and method 'onViewClicked'");
        target.mTvSafe = Utils.castView(view, R.id.tv_safe, "field 'mTvSafe'", TextView.class);
        viewTvSafe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onViewClicked'");
        target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
        viewTvForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind so the fields can still be cleared after the base
        // class has run.
        LoginActivity target = (LoginActivity) this.target;

        super.unbind();
        // Nulling the fields lets the activity's views be released; after this, nothing in
        // LoginActivity may touch them.
        target.mImageBack = null;
        target.mRlRegist = null;
        target.mEtPhoneNum = null;
        target.mView2 = null;
        target.mTvLook = null;
        target.mEtPassword = null;
        target.mBtLogin = null;
        target.mTvSafe = null;
        target.mTvForget = null;

        // Listeners are detached before the stored views are dropped, so a late click cannot reach
        // the unbound target.
        viewImageBack.setOnClickListener(null);
        viewImageBack = null;
        viewRlRegist.setOnClickListener(null);
        viewRlRegist = null;
        viewTvLook.setOnClickListener(null);
        viewTvLook = null;
        viewBtLogin.setOnClickListener(null);
        viewBtLogin = null;
        viewTvSafe.setOnClickListener(null);
        viewTvSafe = null;
        viewTvForget.setOnClickListener(null);
        viewTvForget = null;
    }
}
