/*
 * Binds BindSuccessActivity's recycler view and welfare container from source, failing with the
 * quoted field name if either is missing or has another type. unbind calls the base unbind, then
 * nulls both fields.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;

public class BindSuccessActivity_ViewBinding<T extends BindSuccessActivity> extends BaseActivity_ViewBinding<T> {
    public BindSuccessActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlWelfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'mLlWelfare'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.mRecyclerView = null;
        target.mLlWelfare = null;
    }
}
