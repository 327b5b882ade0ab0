/*
 * Binds RegisterSuccessActivity's views: it looks up the text view, the button and the
 * RecyclerView in source and casts each to its field's type. Taps on the button go through a
 * debouncing listener to onViewClicked. A required lookup fails with the quoted field description
 * if the view is absent. unbind clears the fields and detaches the listener.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.StateButton;

public class RegisterSuccessActivity_ViewBinding<T extends RegisterSuccessActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View sbtView;

    public RegisterSuccessActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTvSuccessText = Utils.findRequiredViewAsType(source, R.id.tv_success_text, "field 'mTvSuccessText'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.sbt_go_risk, "field 'mSbtLookNow' and method 'onViewClicked'");
        target.mSbtLookNow = Utils.castView(view, R.id.sbt_go_risk, "field 'mSbtLookNow'", StateButton.class);
        sbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before super.unbind, so the fields below are cleared on this target
        // whatever the superclass does with its stored reference.
        T target = this.target;

        super.unbind();

        target.mTvSuccessText = null;
        target.mSbtLookNow = null;
        target.mRcv = null;

        // Removing the listener stops the view from holding on to the target through the anonymous
        // class.
        sbtView.setOnClickListener(null);

        sbtView = null;

    }
}
