/*
 * Binds ChangeBankCardActivity's views. The constructor looks up each required view and stores it
 * in the target's field. The agreement text, the confirm button and the urge text each get a
 * debouncing listener that forwards to onViewClicked, and their views are kept in this object.
 * unbind nulls every field and detaches those three listeners; a second call would dereference the
 * nulled view fields.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.customize.StateButton;

public class ChangeBankCardActivity_ViewBinding<T extends ChangeBankCardActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listener set on each of these views.
     */
    private View protocolView;
    private View sureView;
    private View urgentView;

    public ChangeBankCardActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails at once if the id is absent from the layout or the view has
        // another type.
        target.mDpvPwd = Utils.findRequiredViewAsType(source, R.id.dpv_pwd, "field 'mDpvPwd'", DealPasswordView.class);
        target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
        View view;
        // One lookup serves both the field and the listener; the description string names both
        // uses in any failure message.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
        target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        protocolView = view;
        // The debouncing listener wraps onViewClicked, so taps are filtered here as well as by the
        // activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sbt_sure, "field 'mSbtSure' and method 'onViewClicked'");
        target.mSbtSure = Utils.castView(view, R.id.sbt_sure, "field 'mSbtSure'", StateButton.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_urgent, "field 'mTvUrgent' and method 'onViewClicked'");
        target.mTvUrgent = Utils.castView(view, R.id.tv_urgent, "field 'mTvUrgent'", TextView.class);
        urgentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind runs, so it is still available for
        // nulling the fields below.
        T target = this.target;

        super.unbind();
        target.mDpvPwd = null;
        target.mCbProtocol = null;
        target.mTvProtocol = null;
        target.mSbtSure = null;
        target.mRlTop = null;
        target.mTvUrgent = null;
        target.mTvState = null;
        target.mRlBottom = null;

        // Removing the listeners drops the anonymous classes' references to the activity held by
        // these views.
        protocolView.setOnClickListener(null);
        protocolView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        urgentView.setOnClickListener(null);
        urgentView = null;
    }
}
