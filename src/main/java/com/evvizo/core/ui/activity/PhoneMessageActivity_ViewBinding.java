/*
 * Wires PhoneMessageActivity's phone text, message view, two text links and next button to the
 * layout, and routes clicks on four of them to onViewClicked. The phone text gets no listener, so
 * no view reference is stored for it. unbind clears all five fields, then detaches and drops the
 * four listened views.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.PhoneMessageView;

public class PhoneMessageActivity_ViewBinding<T extends PhoneMessageActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Only the four clickable views are kept here, so unbind can remove their listeners.
     */
    private View viewPhoneMessage;
    private View viewGetAgain;
    private View viewNoGetMessage;
    private View viewNext;

    public PhoneMessageActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        // findRequiredViewAsType does the lookup and cast in one call and throws if the view is
        // missing or of another type.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.phoneMessageView, "field 'mPhoneMessageView' and method 'onViewClicked'");
        target.mPhoneMessageView = Utils.castView(view, R.id.phoneMessageView, "field 'mPhoneMessageView'", PhoneMessageView.class);
        viewPhoneMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_getAgain, "field 'mTvGetAgain' and method 'onViewClicked'");
        target.mTvGetAgain = Utils.castView(view, R.id.tv_getAgain, "field 'mTvGetAgain'", TextView.class);
        viewGetAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_noGetMessage, "field 'mTvNoGetMessage' and method 'onViewClicked'");
        target.mTvNoGetMessage = Utils.castView(view, R.id.tv_noGetMessage, "field 'mTvNoGetMessage'", TextView.class);
        viewNoGetMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The next button shares onViewClicked with the other three, so that method must tell them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
        target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Same order as the other bindings: capture the target, run the superclass unbind, null
        // the fields, then detach listeners.
        T target = this.target;
        super.unbind();

        target.mTvPhone = null;
        target.mPhoneMessageView = null;
        target.mTvGetAgain = null;
        target.mTvNoGetMessage = null;
        target.mBtNext = null;

        viewPhoneMessage.setOnClickListener(null);
        viewPhoneMessage = null;
        viewGetAgain.setOnClickListener(null);
        viewGetAgain = null;
        viewNoGetMessage.setOnClickListener(null);
        viewNoGetMessage = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
