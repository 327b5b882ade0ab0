/*
 * Binds RedPacketRecordFragment's recycler view and refresh layout from an inflated layout, and
 * nulls both in unbind. Both lookups are required, so a layout lacking either id fails in the
 * constructor. A second unbind throws because target is already null.
 */
package com.evvizo.core.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPacketRecordFragment_ViewBinding<T extends RedPacketRecordFragment> implements Unbinder {
    protected T target;

    public RedPacketRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
