/*
 * Adds two chainable setters to the library view holder: one enables or disables a child view, and
 * one replaces its layout params. Each returns this for chaining.
 */
package com.evvizo.core.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public class MyBaseViewHolder extends BaseViewHolder {
    public MyBaseViewHolder(View view) {
        super(view);
    }

    public MyBaseViewHolder setEnable(int viewId, boolean enable){
        getView(viewId).setEnabled(enable);
        return this;
    }

    public MyBaseViewHolder setLayoutParams(int viewId, ViewGroup.LayoutParams params){
        getView(viewId).setLayoutParams(params);
        return this;
    }
}
