/*
 * Binds the recycler view and the refresh layout of WeekLockActivity's layout into its fields by
 * id, and unbind sets both back to null after the base binding's own unbind.
 */
package com.evvizo.core.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeekLockActivity_ViewBinding<T extends WeekLockActivity> extends BaseActivity_ViewBinding<T> {

    public WeekLockActivity_ViewBinding (T target, View source) {
        super(target, source);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind () {
        // The target is taken into a local before super.unbind(), and the resets below go through
        // that local.
        WeekLockActivity target = (WeekLockActivity)this.target;
        super.unbind();
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
